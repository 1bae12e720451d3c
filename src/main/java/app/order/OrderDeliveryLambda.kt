package app.order

import app.tour.DeliveryFormFragment.AccountType

class OrderDeliveryLambda(private val fragment: OrderDetailFragment) : () -> Unit {
    override operator fun invoke() {
        val viewModel = fragment.viewModel

        // Marks the tour's order-delivery step done, so the tour shows its next hint.
        viewModel.demoOrderTour.complete(AccountType.demo_order_order_delivery)
    }
}
