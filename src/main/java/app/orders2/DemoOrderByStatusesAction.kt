/*
 * Completes the demo order tour's by-statuses step through the fragment's view model each time it
 * is invoked.
 */
package app.orders2

import app.tour.DeliveryFormFragment.AccountType

class DemoOrderByStatusesAction(private val viewModelHolder: OrderListFragment) : () -> Unit {
    override fun invoke() {
        viewModelHolder.viewModel.demoOrderTour.complete(AccountType.demo_order_by_statuses)
    }
}
