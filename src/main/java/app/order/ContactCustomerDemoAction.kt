package app.order

import app.analytics.EventTracker

class ContactCustomerDemoAction(private val fragment: OrderDetailFragment) : () -> Unit {
  override fun invoke() {
    // Demo orders only log this event; the order itself is left untouched.
    fragment.viewModel.eventTracker.track(EventTracker.DemoOrderAction.demo_order_contact_with_customer)
  }
}
