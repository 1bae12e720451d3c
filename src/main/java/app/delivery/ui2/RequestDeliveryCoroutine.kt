/*
 * Schedules a delivery pickup for the view model's order and writes the outcome back into the view
 * model. It reads the current shipment to tell whether the last delivery failed, then sends the
 * order id, note and code to the repository. On success it stores the new shipment, logs analytics
 * and wraps the result in an Event; on failure it posts the error message.
 */
package app.delivery.ui2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Order
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

class RequestDeliveryCoroutine(
    private val viewModel: OrderTrackingViewModel
) {
    suspend operator fun invoke() {
        val shipment = viewModel.shipmentState.value
        // A null shipment or shipping line counts as not failed.
        val isFailed = shipment?.shippingLine?.status == Order.DeliveryStatus.FAILED.name
        // Only sent to the repository when the previous delivery failed
        val isNewAddress = if (isFailed) true else null

        val response = viewModel.repository.schedulePickup(
            viewModel.orderId,
            viewModel.shipmentNote.value,
            viewModel.shipmentCode.value,
            isNewAddress
        )
        response.onSuccess { result ->
            viewModel.shipmentState.value = result
            if (isFailed) {
                // Logged before the general request event, and only on a retry after a failed
                // delivery.
                Analytics.logEvent(AnalyticsEvent.shopboxodelivery_request_new_delivery_clicked, emptyMap())
            }
            Analytics.logEvent(AnalyticsEvent.shopboxodelivery_request_delivery, emptyMap())
            viewModel.shipmentResult.value = Event(result)
        }
        response.onFailure {
            viewModel.postError(it.message)
        }
    }
}
