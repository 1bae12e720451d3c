package app.order

import app.tour.DemoOrderActions

/**
 * action that passes the demo order products step to the view model
 */
class DemoOrderProductsAction(private val host: OrderDetailFragment) : () -> Unit {
    /**
     * Forwards the demo products step to the receipt repository held by the view model.
     */
    override fun invoke() {
        host.viewModel.receiptRepository.onDemoOrderAction(DemoOrderActions.DemoOrderAction.demo_order_products)
    }
}
