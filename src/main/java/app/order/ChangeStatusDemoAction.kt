package app.order

import app.tour.DeliveryFormFragment.AccountType

class ChangeStatusDemoAction(private val fragment: OrderDetailFragment) : () -> Unit {
  override fun invoke() {
    // The demo tour moves past its change-status hint; the status itself is left unchanged.
    fragment.viewModel.demoOrderTour.complete(AccountType.demo_order_change_status)
  }
}
