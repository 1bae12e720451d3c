/*
 * Turns order, shipping-line and payout values into display text and colors for the order screen.
 * Each Flow wrapper collects its source through a matching collector, which casts each element to
 * the model type and emits one derived value downstream. Status colors and the payout note are
 * looked up through the view model's authRepository() each time a value is emitted.
 * PendingDeliveryPredicate holds mutable state that is read only when it is invoked.
 */
package app.order

import app.base.AppViewModel
import app.core.parse.DateFormatter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.StringUtils

class OrderViewModel : AppViewModel() {

    /**
     * Emits one string per order: the seller note, or an empty string when it is null, so
     * collectors downstream never receive null.
     */
    private class SellerNoteFlow(private val source: Flow<Order>) : Flow<String> {
        private class SellerNoteCollector<T>(
            private val collector: FlowCollector<String>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The generic parameter is unchecked, but this cast is checked at run time, so a
                // non-Order element throws ClassCastException.
                val order = value as Order
                collector.emit(order.sellerNote ?: "")
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            // A new collector wraps the downstream collector on every collect call, so separate
            // collections share no state.
            source.collect(SellerNoteCollector(collector))
        }
    }

    private class CustomerLabelCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val order = value as Order
            // Trimming removes the joining space when one part is empty. For example, "" and "Lee"
            // give "Lee", and two empty parts give a blank string.
            val nameFromParts = "${order.customerFirstName} ${order.customerLastName}".trim()
            // Falls back from the full name to a non-blank email, then to the phone. The phone is
            // used even when it is blank.
            val candidate = when {
                nameFromParts.isNotBlank() -> nameFromParts
                !order.customerEmail.isNullOrBlank() -> order.customerEmail
                else -> order.customerPhone
            }
            val timeDisplay = DateFormatter.formatTime(order.createdDate)
            // Produces a label such as "Ann Lee · " followed by the order's creation time
            // formatted by DateFormatter.
            collector.emit(StringUtils.joinWithSeparator(candidate, CUSTOMER_LABEL_SEPARATOR, timeDisplay))
        }
    }

    // True when enabled, unless the delivery is still waiting for a delivery request.
    private class PendingDeliveryPredicate {
        /**
         * Both fields are read only when invoke() runs, so callers must set them first.
         */
        var enabled: Boolean = false
        var order: Order.ShippingLine? = null
        operator fun invoke(): Boolean {
            // A null order is never treated as pending, so the result then equals enabled.
            return enabled && order?.status != Order.DeliveryStatus.PENDING_DELIVERY_REQUEST
        }
    }

    private class DeliveryProviderCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast accepts null. In that case both provider parts passed to the join are null.
            val shipping = value as Order.ShippingLine?
            val label = StringUtils.joinWithSeparator(
                shipping?.dralarixDeliveryProviderDisplay,
                DELIVERY_PROVIDER_SEPARATOR,
                shipping?.dralarixDeliveryProviderRateDisplay
            )
            collector.emit(label)
        }
    }

    private class DeliveryProviderFlow(
        private val source: Flow<Order.ShippingLine?>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(DeliveryProviderCollector(collector))
        }
    }

    private class StatusColorFlow(
        private val source: Flow<Order.ShippingLine?>,
        private val viewModel: OrderViewModel
    ) : Flow<Int> {

        private class StatusColorCollector<T>(
            private val collector: FlowCollector<Int>,
            private val viewModel: OrderViewModel
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val shipping = value as Order.ShippingLine?
                val color = when (shipping?.status) {
                    // Colors are resolved to values here, unlike PayoutColorFlow2, which emits
                    // resource IDs.
                    Order.DeliveryStatus.IN_DELIVERY -> viewModel.authRepository().getColor(R.color.status_color_orange)
                    Order.DeliveryStatus.PENDING_DELIVERY_REQUEST -> viewModel.authRepository().getColor(R.color.status_color_red)
                    Order.DeliveryStatus.COMPLETED -> viewModel.authRepository().getColor(R.color.status_color_gray)
                    else -> viewModel.authRepository().getColor(R.color.status_color_blue)
                }
                collector.emit(color)
            }
        }

        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(StatusColorCollector(collector, viewModel))
        }
    }

    private class DeliveryLogoFlow(
        private val source: Flow<Order.ShippingLine?>
    ) : Flow<String> {
        private class DeliveryLogoCollector<T>(
            private val collector: FlowCollector<String>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val shipping = value as Order.ShippingLine?
                collector.emit(shipping?.dralarixDeliveryProviderLogo ?: "")
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(DeliveryLogoCollector(collector))
        }
    }

    private class PayoutColorFlow2(
        private val source: Flow<Order.Payout>
    ) : Flow<Int> {
        private class PayoutColorCollector<T>(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val payout = value as Order.Payout
                // Emits the color resource ID itself, not a resolved color, so the consumer must
                // resolve it. FAILED maps to red and every other status maps to blue.
                val payoutColor = when (payout.payoutStatus) {
                    PayoutStatus.FAILED -> R.color.status_color_red
                    else -> R.color.status_color_blue
                }
                collector.emit(payoutColor)
            }
        }

        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(PayoutColorCollector(collector))
        }
    }

    private class PayoutNoteFlow(
        private val source: Flow<Order.Payout>,
        private val viewModel: OrderViewModel
    ) : Flow<String> {
        private class PayoutNoteCollector<T>(
            private val collector: FlowCollector<String>,
            private val viewModel: OrderViewModel
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val payout = value as Order.Payout
                val note = when (payout.payoutStatus) {
                    // Only a FAILED payout gets the contact-support text; all other statuses give
                    // an empty note.
                    PayoutStatus.FAILED -> viewModel.authRepository().getString(R.string.contact_support)
                    else -> ""
                }
                collector.emit(note)
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(PayoutNoteCollector(collector, viewModel))
        }
    }

    private companion object {
        /**
         * Both separators have the same value, but each is used only by its own label.
         */
        const val CUSTOMER_LABEL_SEPARATOR = " · "
        const val DELIVERY_PROVIDER_SEPARATOR = " · "
    }
}
