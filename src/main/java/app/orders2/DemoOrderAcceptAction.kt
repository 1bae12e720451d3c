/*
 * Marks the demo order tour's accept step complete each time it is invoked, reaching the tour
 * through the fragment's view model.
 */
package app.orders2

import app.tour.DeliveryFormFragment.AccountType

class DemoOrderAcceptAction(private val viewModelHolder: OrderListFragment) : () -> Unit {
    override fun invoke() {
        viewModelHolder.viewModel.demoOrderTour.complete(AccountType.demo_order_accept)
    }
}
