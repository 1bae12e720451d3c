package app.order

import app.tour.DeliveryFormFragment.AccountType

/**
 * action that completes the demo tour's products step
 */
class DemoOrderProductsAction(private val host: OrderDetailFragment) : () -> Unit {
    /**
     * Marks the products step done, so the tour shows its next hint.
     */
    override fun invoke() {
        host.viewModel.demoOrderTour.complete(AccountType.demo_order_products)
    }
}
