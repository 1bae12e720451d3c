package app.order

import app.demo.DemoEvents.DemoOrderActions

class OrderDeliveryLambda(private val fragment: OrderDetailFragment) : () -> Unit {
    override operator fun invoke() {
        val viewModel = fragment.viewModel

        // Routes to the demo order-delivery action through the view model's receiptRepository.
        viewModel.receiptRepository.navigate(DemoOrderActions.demo_order_order_delivery)
    }
}
