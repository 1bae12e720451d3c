/*
 * Completes the demo order tour's click-view-details step through the fragment's view model each
 * time it is invoked, taking no arguments.
 */
package app.orders2

import app.tour.DeliveryFormFragment.AccountType

class DemoOrderClickViewDetailsAction(private val viewModelHolder: OrderListFragment) : () -> Unit {
    override fun invoke() {
        viewModelHolder.viewModel.demoOrderTour.complete(AccountType.demo_order_click_view_details)
    }
}
