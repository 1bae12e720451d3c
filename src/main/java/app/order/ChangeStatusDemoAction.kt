package app.order

import app.analytics.EventTracker

class ChangeStatusDemoAction(private val fragment: OrderDetailFragment) : () -> Unit {
  override fun invoke() {
    // Demo orders only log this event; the status itself is left unchanged.
    fragment.viewModel.eventTracker.track(EventTracker.DemoOrderAction.demo_order_change_status)
  }
}
