/*
 * Refunds or cancels the view model's current order and then shows the resulting fulfillment
 * status in the UI. run brackets the work with startLoading and stopLoading, picks a path from the
 * order's payment type and calls the order repository. It stores a returned order in orderState
 * before calling applyStatus, which reads that state back. applyStatus turns the status into
 * analytics, status tracking and a one-shot message, then marks a reprint as pending and requests
 * a refresh.
 */
package app.order

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.ViewUtils
import app.di4.Event
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.OrderProductStatus
import collections.EmptyParams
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods

class OrderActionRunner(
    private val viewModel: OrderViewModel,
    private val amount: Double,
    private val method: String
) {

    suspend fun run() {
        viewModel.startLoading()

        val refundable = listOf(
            PaymentMethods.CASH_ON_DELIVERY,
            PaymentMethods.CUSTOM_PAYMENT
        )
        // If orderState holds no order, paymentType is null, which is not in the list, so the
        // refund path is taken.
        val paymentMethod = viewModel.orderState.value?.paymentType
        // Other payment types are refunded and the order reloaded; these are cancelled after an optional refund
        when {
            !refundable.contains(paymentMethod) -> {
                val refund = viewModel.orderRepository.refundOrder(viewModel.orderId, amount)
                // The order is refetched only when the refund returned data; otherwise the
                // refund's failure is posted and a refresh is requested instead.
                if (refund.hasData()) {
                    viewModel.orderRepository.fetchOrder(viewModel.orderId)
                        .onSuccess {
                            viewModel.orderState.value = it
                            applyStatus(viewModel, method)
                        }
                        .onFailure {
                            viewModel.postError(it.message)
                            viewModel.isRefreshing.value = true
                        }
                } else {
                    refund.onFailure {
                        viewModel.postError(it.message)
                        viewModel.isRefreshing.value = true
                    }
                }
            }

            else -> {
                // A zero or negative amount skips the refund; a failed refund posts its error but
                // the cancel below still runs.
                if (amount > 0) {
                    viewModel.orderRepository.refundOrder(viewModel.orderId, amount)
                        .onFailure {
                            viewModel.postError(it.message)
                        }
                }
                viewModel.orderRepository.cancelOrder(method, viewModel.orderId)
                    .onSuccess {
                        viewModel.orderState.value = it
                        applyStatus(viewModel, method)
                    }
                    .onFailure {
                        viewModel.postError(it.message)
                        viewModel.isRefreshing.value = true
                    }
            }
        }

        viewModel.stopLoading()
    }

    private companion object {
        /**
         * Reads the status and the demo flag from orderState, so callers set orderState to the
         * returned order first; a status matching no branch sends no message.
         */
        fun applyStatus(viewModel: OrderViewModel, method: String) {
            when (viewModel.orderState.value?.fulfillmentStatus) {
                "REJECTED" -> {
                    // Comparing to false skips tracking when the order or the flag is null, while
                    // the message below is still sent.
                    if (viewModel.orderState.value?.isDemoOrder == false) {
                        Analytics.logEvent(
                            AnalyticsEvent.seller_detailed_order_reject,
                            EmptyParams
                        )

                        viewModel.trackStatusChange(OrderProductStatus.REJECTED, method)
                    }
                    ViewUtils.asMutable(viewModel.orderLiveData)
                        .k(Event(viewModel.stringHelper.getString(R.string.msg_order_rejected)))
                }

                "CANCELLED" -> {
                    if (viewModel.orderState.value?.isDemoOrder == false) {
                        viewModel.trackStatusChange(OrderProductStatus.CANCELLED, method)
                    }
                    ViewUtils.asMutable(viewModel.orderLiveData)
                        .k(Event(viewModel.stringHelper.getString(R.string.msg_order_canceled)))
                }

                "FAILED" -> {
                    if (viewModel.orderState.value?.isDemoOrder == false) {
                        viewModel.trackStatusChange(OrderProductStatus.FAILED, method)
                    }
                    ViewUtils.asMutable(viewModel.orderLiveData)
                        .k(Event(viewModel.stringHelper.getString(R.string.msg_order_failed)))
                }
            }

            // Both flags are set for every status, including unmatched and null ones.
            viewModel.isPrintPending = true
            viewModel.isRefreshing.value = true
        }
    }
}
