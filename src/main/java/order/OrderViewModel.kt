/*
 * Turns a stream of orders or shipping lines into display values: labels, formatted dates,
 * text-and-color pairs and cancel or refund flags, plus two comparators for sorting. Each Flow
 * class wraps its upstream, and on collect hands the downstream collector to a matching collector
 * class. That collector's emit maps one upstream value to one output and emits it right away.
 * Nothing is buffered or shared between collections, so each collection re-runs the upstream and
 * the mapping in the collector's coroutine. Status strings are matched exactly, and any unlisted
 * value falls into a default branch.
 */
package order

import app.base.AppViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PaymentMethods
import app.core.parse.DateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object OrderViewModel {

    class DeliveryLabelFlow(
        private val upstream: ShippingLineFlow,
        private val viewModel: AppViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            upstream.collect(DeliveryLabelCollector(collector, viewModel))
    }

    class DeliveryLabelCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: AppViewModel,
    ) : FlowCollector<Order.ShippingLine?> {
        override suspend fun emit(value: Order.ShippingLine?) {
            // A null shipping line has a null status, so it takes the else branch and shows the
            // pickup label, just as any unlisted status does.
            val label = when (value?.status) {
                Order.Status.PREVIEW -> viewModel.authRepository().getString(R.string.est_delivery_date)
                Order.Status.DELIVERED -> viewModel.authRepository().getString(R.string.delivery_date)
                Order.Status.FAILED -> viewModel.authRepository().getString(R.string.failed_delivery_date)
                else -> viewModel.authRepository().getString(R.string.pickup_date)
            }
            collector.emit(label)
        }
    }

    class DeliveryDateTextFlow(private val upstream: ShippingLineFlow) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            upstream.collect(DeliveryDateTextCollector(collector))
    }

    class DeliveryDateTextCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Order.ShippingLine?> {
        override suspend fun emit(value: Order.ShippingLine?) {
            // The trailing elvis turns a missing estimated or delivery date into an empty string,
            // so the downstream collector never receives null.
            val date = when (value?.status) {
                Order.Status.PREVIEW ->
                    value.estimatedDate?.let { date -> DateFormatter.formatDate(date) }
                Order.Status.DELIVERED,
                Order.Status.FAILED ->
                    value.deliveryDate?.let { date -> DateFormatter.formatDate(date) }
                // Pickup: formatted date and time, skipping missing or blank parts
                else -> listOfNotNull(
                    value?.pickupDate?.let { date -> DateFormatter.formatDate(date) },
                    value?.pickupTime,
                ).filterNot { it.isBlank() }.joinToString(", ")
            } ?: ""

            collector.emit(date)
        }
    }

    class PaymentStatusColorFlow(private val upstream: Flow<Order>) : Flow<Pair<String?, Int?>> {
        override suspend fun collect(collector: FlowCollector<Pair<String?, Int?>>) =
            upstream.collect(PaymentStatusColorCollector(collector))
    }

    class PaymentStatusColorCollector(
        private val collector: FlowCollector<Pair<String?, Int?>>,
    ) : FlowCollector<Order> {
        override suspend fun emit(value: Order) {
            val pair = value.run {
                // The display text passes through unchanged and only the color is derived. Only
                // the exact status PENDING_PAYMENT is blue, and every other value, null included,
                // is gray.
                paymentStatusDisplay to when (paymentStatus) {
                    "PENDING_PAYMENT" -> R.color.status_color_blue
                    else -> R.color.status_color_gray
                }
            }
            collector.emit(pair)
        }
    }

    class StatusDisplayColorFlow(private val upstream: Flow<Order>) : Flow<Pair<String?, Int?>> {
        override suspend fun collect(collector: FlowCollector<Pair<String?, Int?>>) =
            upstream.collect(StatusDisplayColorCollector(collector))
    }

    class StatusDisplayColorCollector(
        private val collector: FlowCollector<Pair<String?, Int?>>,
    ) : FlowCollector<Order> {
        override suspend fun emit(value: Order) {
            val pair = value.run {
                // PREPARING and SHIPPED share the orange color. Any status not listed here,
                // including null, falls back to gray.
                fulfillmentStatusDisplay to when (fulfillmentStatus) {
                    "PREPARING" -> R.color.status_color_orange
                    "ACCEPTED" -> R.color.status_color_green
                    "PENDING_PICKUP" -> R.color.status_color_yellow
                    "SHIPPED" -> R.color.status_color_orange
                    "PENDING" -> R.color.status_color_blue
                    else -> R.color.status_color_gray
                }
            }
            collector.emit(pair)
        }
    }

    class MappedStringFlow(private val upstream: Flow<Order>) : Flow<String> {
        /**
         * Each order is handed to CustomerLabelCollector, which wraps the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<String>) =
            upstream.collect(CustomerLabelCollector(collector))
    }

    class CancellableFlow(private val upstream: Flow<Order>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(CancellableCollector(collector))
    }

    class CancellableCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Order> {
        override suspend fun emit(value: Order) {
            // Unpaid custom or cash-on-delivery orders that are not already cancelled
            val isCancelable = listOf("PENDING_PAYMENT").contains(value.paymentStatus) &&
                (value.isCustomPayment || value.paymentType == PaymentMethods.CASH_ON_DELIVERY) &&
                !listOf("CANCELLED_BY_CUSTOMER", "CANCELLED").contains(value.fulfillmentStatus)

            collector.emit(isCancelable)
        }
    }

    class RefundableFlow(private val upstream: Flow<Order>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(RefundableCollector(collector))
    }


    class RefundableCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Order> {
        override suspend fun emit(value: Order) {
            // This is a deny-list, so any payment status outside these three strings, including
            // null or an unknown value, emits true.
            val notRefundable = listOf(
                "PENDING_REFUND",
                "CANCELED",
                "FAILED_PAYMENT"
            ).contains(
                value.paymentStatus
            )

            collector.emit(!notRefundable)
        }
    }

    class OrderIdComparator : Comparator<Order.Content> {
        /**
         * Sorts ascending by id. compareValues places null ids before non-null ones.
         */
        override fun compare(p0: Order.Content, p1: Order.Content): Int =
            compareValues(p0.id, p1.id)
    }

    // Newest first
    class EventTimeComparator : Comparator<Order.ContentSection> {
        /**
         * Passing p1 before p0 reverses the natural order of time, and with that reversal any null
         * times sort last.
         */
        override fun compare(p0: Order.ContentSection, p1: Order.ContentSection): Int =
            compareValues(p1.time, p0.time)
    }


}
