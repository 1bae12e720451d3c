/*
 * Marks the view model's current order as paid, with the work wrapped between startLoading and
 * stopLoading. On success the returned order replaces the order state, a print is flagged as
 * pending, and non-demo orders send an analytics event. On failure the error message is posted.
 */
package app.order

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.detailsForAnalytics
import com.garmevia.dralarix.data.model.isTableOrderingWithCashViewBill

class OrderDetailLoader(private val viewModel: OrderViewModel) {

    suspend fun load() {
        viewModel.startLoading()
        val order = viewModel.orderState.value
        // Items still preparing are updated before the order is marked paid.
        val contentIdsForMarkToPrepared = if (order != null && order.isTableOrderingWithCashViewBill()) {
            // takeIf turns an empty list into null, so updateItems is skipped when nothing is
            // preparing.
            order.contents.filter { it.status == "PREPARING" }.map { it.id }.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        contentIdsForMarkToPrepared?.let {
            viewModel.updateItems(it)
        }
        viewModel.orderRepository
            .markOrderPaid(viewModel.orderId)
            .onSuccess { markedPaidOrder ->
                viewModel.orderState.value = markedPaidOrder
                viewModel.isPrintPending = true
                viewModel.orderState.value?.also { order ->
                    if (order.isDemoOrder == false) {
                        Analytics.track(
                            AnalyticsEvent.seller_detailed_order_paid_click,
                            markedPaidOrder.detailsForAnalytics()
                        )
                    }
                }
            }
            .onFailure {
                viewModel.postError(it.message)
            }
        viewModel.stopLoading()
    }
}
