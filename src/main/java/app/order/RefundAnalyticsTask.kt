/*
 * Tracks a refund event for the current order, with amount added to its analytics details. It
 * skips tracking when either is null.
 */
package app.order

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.detailsForAnalytics

class RefundAnalyticsTask(
    private val viewModel: OrderViewModel,
    private val amount: Double
) {

    fun run() {
        val order = viewModel.orderState.value ?: return
        val analytics = order.detailsForAnalytics()?.apply {
            (this as MutableMap<String, String>)["amount"] = amount.toString()
        } ?: return
        Analytics.track(AnalyticsEvent.seller_detailed_order_refund, analytics)
    }
}
