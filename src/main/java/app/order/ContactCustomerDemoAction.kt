package app.order

import app.tour.DeliveryFormFragment.AccountType

class ContactCustomerDemoAction(private val fragment: OrderDetailFragment) : () -> Unit {
  override fun invoke() {
    // The demo tour moves past its contact hint; the order itself is left untouched.
    fragment.viewModel.demoOrderTour.complete(AccountType.demo_order_contact_with_customer)
  }
}
