package app.delivery.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.di4.onSuccess
import app.core.parse.DateFormatter
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryTimeSlots as DeliveryTimeSlots
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.Order.DeliveryStatus
import com.garmevia.dralarix.data.model.Order.ShippingLine
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import util.StringUtils

class OrderTrackingViewModel(
    val orderId: Long,
    val repository: OrderRepository
) : AppViewModel() {

    // ── Order state (emitted after successful fetch) ───────────────────────────
    private val _order = MutableStateFlow<Order?>(null)

    // Internal non-null Order flow; used by derived flows so they never see null.
    private val nonNullOrder = _order.filterNotNull()

    init {
        // The instance is not kept.
        MutableLiveData<Any?>()
    }

    // ── Exposed fields ─────────────────────────────────────────────────────────

    /** Shipping line of the loaded order. */
    private val shippingLine: Flow<ShippingLine?> = ShippingLineFlow(nonNullOrder)

    /** status_display string, or "" when there is no shipping line. */
    val statusDisplay: Flow<String> = StatusDisplayFlow(shippingLine)

    /** Color int derived from status (gray / orange / red), blue otherwise. */
    val statusColor: Flow<Int> = StatusColorFlow(shippingLine)

    /** Whether a waybill is available. False when there is no shipping line. */
    val waybillAvailable: Flow<Boolean> = WaybillAvailableFlow(shippingLine)

    /** "dralarix_delivery_provider_display · dralarix_delivery_provider_rate_display". */
    val deliveryProviderDisplay: Flow<String> = DeliveryProviderFlow(shippingLine)

    /** dralarix_delivery_provider_logo URL, or "" when absent. */
    val deliveryProviderLogo: Flow<String> = DeliveryProviderLogoFlow(shippingLine)

    // ── One-time UI events ─────────────────────────────────────────────────────
    val actionResult  = MutableStateFlow(Event<Order?>(null))
    val waybillResult = MutableStateFlow(Event<File?>(null))

    /**
     * Holds the default value until fetchDeliveryTimeSlots succeeds.
     */
    val deliveryTimeSlots = MutableStateFlow(DeliveryTimeSlots())

    // ── Pending pickup fields ──────────────────────────────────────────────────
    val pickupTimeSlot      = MutableStateFlow("")
    /**
     * Stays "" until set from outside. It only shows in shippingSubtitle's fallback branch.
     */
    val pickupDate          = MutableStateFlow("")

    // ── Supplementary shipping flows ───────────────────────────────────────────

    /** Date text for the current delivery status; otherwise the selected pickup date and time slot. */
    val shippingSubtitle: Flow<String> =
        combine(pickupDate, pickupTimeSlot, shippingLine) { date, timeSlot, line ->
            when (line.deliveryStatus()) {
                // COMPLETED and EN_ROUTE give "" when their date is absent.
                DeliveryStatus.COMPLETED ->
                    line?.deliveryDate?.let { DateFormatter.formatDate(it) } ?: ""
                DeliveryStatus.EN_ROUTE ->
                    line?.estimatedDate?.let { DateFormatter.formatDate(it) } ?: ""
                // Uses the line's own pickup date and time, not the user's selection. A missing
                // part is dropped, and the result can be "".
                DeliveryStatus.PENDING_PICKUP ->
                    listOfNotNull(line?.pickupDate?.let { DateFormatter.formatDate(it) },
                           line?.pickupTime).filter { !it.isBlank() }.joinToString(", ")
                else -> {
                    // No shipping line, or another status: shows the user's pickupDate and
                    // pickupTimeSlot, e.g. "<date>, 10:00-12:00". Null or blank parts are dropped,
                    // and if both are blank the text is 25 spaces, never "".
                    listOfNotNull(
                        DateFormatter.formatRelativeDate(date),
                        timeSlot
                    ).filter { !it.isBlank() }.joinToString(", ")
                        .ifBlank { " ".repeat(25) }
                }
            }
        }

    /** Label above the status value (pickup date / est. delivery / delivery date). */
    val statusLabel: Flow<String> =
        shippingLine.map { line ->
            when (line.deliveryStatus()) {
                // A null line falls to the else branch, the pickup date label.
                DeliveryStatus.COMPLETED -> authRepository.getString(R.string.delivery_date)
                DeliveryStatus.EN_ROUTE  -> authRepository.getString(R.string.est_delivery_date)
                else                     -> authRepository.getString(R.string.pickup_date)
            }
        }

    /** Address, instructions and contact phone rows, depending on whether the order awaits pickup. */
    val detailRows: Flow<List<Pair<String, String>>> =
        nonNullOrder.map { order ->
            if (order.shippingLine.deliveryStatus() in listOf(
                    DeliveryStatus.PENDING_PICKUP,
                    DeliveryStatus.PENDING_DELIVERY_REQUEST)) {
                // PENDING_PICKUP and PENDING_DELIVERY_REQUEST show the seller-side rows. Each pair
                // is label to value, with a missing value as "".
                listOf(
                    authRepository.getString(R.string.info_pickup_address)    to (order.pickupAddress?.line() ?: ""),
                    authRepository.getString(R.string.info_instructions)      to (order.shippingLine?.pickupInstructions ?: ""),
                    authRepository.getString(R.string.info_seller_contact_phone) to (order.merchantPhone ?: "")
                )
            } else {
                // customerPhone has no fallback, unlike the other values.
                listOf(
                    authRepository.getString(R.string.info_drop_off_address) to (order.shippingAddress?.line() ?: ""),
                    authRepository.getString(R.string.info_buyer_contact_phone)     to order.customerPhone
                )
            }
        }

    /** Whether the "Retry" button is visible: shipping_line.status in (PENDING_DELIVERY_REQUEST, FAILED). */
    val canRetry: Flow<Boolean> =
        shippingLine.map { sl ->
            sl.deliveryStatus() in listOf(
                DeliveryStatus.PENDING_DELIVERY_REQUEST,
                DeliveryStatus.FAILED)
        }

    /** Order tracking page URL, or "" when absent. */
    val shippingProviderTrackingFrontendUrl: StateFlow<String> =
        nonNullOrder.map { order -> order.trackingFrontendUrl.orEmpty() }.toStateFlow("")

    /**
     * This runs after every flow property above is initialised. _order is a StateFlow, so
     * collectors that start later still get the loaded order.
     */
    init {
        viewModelScope.launch {
            // Time slots are fetched only after the order loads. If fetchOrder fails, _order stays
            // null, no derived flow emits, and deliveryTimeSlots keeps its default.
            repository.fetchOrder(orderId).onSuccess { order ->
                _order.value = order
                // A separate coroutine, so the outer launch finishes without waiting on the
                // time-slot request.
                viewModelScope.launch {
                    repository.fetchOrderSummary(order.shippingLine?.dralarixDeliveryProvider.orEmpty()).onSuccess { deliveryTimeSlots.value = it }
                }
            }
        }
    }

    // ── Sub-flow classes ───────────────────────────────────────────────────────

    private class StatusDisplayFlow(private val shippingLines: Flow<ShippingLine?>) : Flow<String> {
        /**
         * Each collector gets its own upstream collection, one emission per upstream value,
         * duplicates included. The upstream filters a StateFlow and never completes, so collect
         * suspends until cancelled.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            shippingLines.collect { collector.emit(it?.statusDisplay ?: "") }
        }
    }

    /**
     * inner because resourceProvider belongs to the enclosing view model.
     */
    private inner class StatusColorFlow(private val shippingLines: Flow<ShippingLine?>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            shippingLines.collect { line ->
                val color = when (line.deliveryStatus()) {
                    // A null line falls to the else branch and gets blue.
                    DeliveryStatus.COMPLETED -> authRepository.getColor(R.color.status_color_gray)
                    DeliveryStatus.EN_ROUTE  -> authRepository.getColor(R.color.status_color_orange)
                    DeliveryStatus.FAILED    -> authRepository.getColor(R.color.status_color_red)
                    else                     -> authRepository.getColor(R.color.status_color_blue)
                }
                collector.emit(color)
            }
        }
    }

    private inner class ShippingLineFlow(private val orders: Flow<Order>) : Flow<ShippingLine?> {
        override suspend fun collect(collector: FlowCollector<ShippingLine?>) {
            orders.collect { collector.emit(it.shippingLine) }
        }
    }

    private class WaybillAvailableFlow(private val shippingLines: Flow<ShippingLine?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // "== true" turns a null line or null flag into false.
            shippingLines.collect { collector.emit(it?.waybillAvailable == true) }
        }
    }

    private class DeliveryProviderFlow(private val shippingLines: Flow<ShippingLine?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            shippingLines.collect {
                // Joins with " · ", e.g. "Express" and "$5" give "Express · $5".
                collector.emit(listOfNotNull(it?.dralarixDeliveryProviderDisplay, it?.dralarixDeliveryProviderRateDisplay).joinToString(" \u00b7 "))
            }
        }
    }

    private class DeliveryProviderLogoFlow(private val shippingLines: Flow<ShippingLine?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            shippingLines.collect { collector.emit(it?.dralarixDeliveryProviderLogo ?: "") }
        }
    }

    // The delivery sheet (OrderDeliveryFragment) reads these under its own names.
    val statusDisplayFlow get() = statusDisplay
    val statusColorFlow get() = statusColor
    val waybillAvailableFlow get() = waybillAvailable
    val subtitleFlow get() = shippingSubtitle
    val deliveryProviderFlow get() = deliveryProviderDisplay
    val deliveryProviderLogoFlow get() = deliveryProviderLogo
    val detailRowsFlow get() = detailRows
    val canRetryFlow get() = canRetry
    val trackingUrl get() = shippingProviderTrackingFrontendUrl
    val shipmentResult get() = actionResult
    val labelFileResult get() = waybillResult

    /** The status shows in bold once the delivery failed. */
    val statusLabelFlow: Flow<Boolean> = shippingLine.map { it.deliveryStatus() == DeliveryStatus.FAILED }

    // The sheet's pieces (RequestDeliveryCoroutine, DateTimePickerLauncher) name the loaded order,
    // the chosen pickup date and slot and the offered time slots so.
    val shipmentState get() = _order
    val shipmentNote get() = pickupDate
    val shipmentCode get() = pickupTimeSlot
    val dialogState get() = deliveryTimeSlots

    /** Requests the delivery with the chosen pickup date and slot (RequestDeliveryCoroutine). */
    suspend fun requestDelivery() = RequestDeliveryCoroutine(this)()

    /** Downloads the waybill and publishes the file as a one-shot result (AttachmentLoader). */
    suspend fun downloadLabel() = AttachmentLoader(this).load()

    private companion object {
        /** The shipping line's status as a [DeliveryStatus], or null when absent or unknown. */
        fun ShippingLine?.deliveryStatus(): DeliveryStatus? = DeliveryStatus.values().firstOrNull { it.name == this?.status }
    }
}
