package app.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.formatPrice
import app.core.parse.DateFormatter
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.delivery4.PaymentRepository
import app.delivery4.PrintManager
import app.delivery4.ShopRepository
import app.di4.Event
import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.OrderProduct
import app.order.model.OrderProductGroup
import app.order.model.OrderProductStatus
import app.orders.CardsViewModel as OrderRepository
import app.orders3.OrderSocketManager
import app.tour.DemoOrderTour
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.StaffAssistance
import com.garmevia.dralarix.data.model.canMarkAsPaid
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import com.garmevia.dralarix.data.model.Transaction
import kotlinx.coroutines.launch
import navigation.AnalyticsTracker
import org.koin.core.context.GlobalContext
import app.core.parse.formatDate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OrderDetailViewModel(
    orderId: Long,
    orderRepository: OrderRepository,
    paymentRepository: PaymentRepository,
    shopPreferences: ShopPreferences,
    shopRepository: ShopRepository,
    printManager: PrintManager,
    demoOrderTour: DemoOrderTour,
    orderSocketManager: OrderSocketManager,
) : OrderViewModel(
    orderId, orderRepository, paymentRepository, shopPreferences, shopRepository, printManager,
    demoOrderTour, orderSocketManager
) {
    /**
     * Nothing is emitted until a payout is present. The when covers every PayoutStatus, so adding
     * a status fails compilation until it gets an icon.
     */
    val payoutIcon: Flow<Int> = this.payout.filterNotNull().map { payout ->
        when (payout.payoutStatus) {
            PayoutStatus.PAID -> R.drawable.ic_payout
            PayoutStatus.PENDING -> R.drawable.ic_bank
            PayoutStatus.PROCESSING -> R.drawable.ic_processing
            PayoutStatus.ON_HOLD -> R.drawable.ic_clock
            PayoutStatus.FAILED -> R.drawable.ic_error
            PayoutStatus.UPCOMING, PayoutStatus.UNKNOWN -> R.drawable.ic_payout
        }
    }


    val shippingLine: Flow<Order.ShippingLine?> = this.order.filterNotNull().map {
        it.shippingLine
    }
    /**
     * PAID gives an empty note. FAILED formats payoutDate, while PROCESSING and UNKNOWN format
     * nextPayoutDate.
     */
    val payoutNote: Flow<String> = this.payout.filterNotNull().map { payout ->
        when (payout.payoutStatus) {
            PayoutStatus.PAID -> {
                ""
            }
            PayoutStatus.PENDING -> this.authRepository.getString(R.string.payout_pending_note)
            PayoutStatus.PROCESSING -> this.authRepository.getString(
                R.string.payout_processing_note,
                payout.nextPayoutDate?.formatDate
            )
            PayoutStatus.ON_HOLD -> this.authRepository.getString(R.string.payout_on_hold_note)
            PayoutStatus.FAILED -> String.format (
                this.authRepository.getString(R.string.payout_failed_note), payout.payoutDate?.formatDate)
            PayoutStatus.UPCOMING, PayoutStatus.UNKNOWN -> String.format (
                this.authRepository.getString(R.string.payout_upcoming_note), payout.nextPayoutDate?.formatDate)
        }
    }

    private val currency: Currency
        get() = GlobalContext.get().get()

    private val loadedOrder = order.filterNotNull()

    init {
        // The payout follows the order, and the order is loaded as the screen opens.
        viewModelScope.launch { loadedOrder.collect { payout.value = it.payout } }
        // A change of this order reported over the order socket reloads it.
        viewModelScope.launch { orderSocketManager.orderEventFlowAlias.filterNotNull().collect { OrderPollLambda(this@OrderDetailViewModel)(it) } }
        refresh()
        // Once loaded, items the customer added since are marked viewed (NewContentsLoader).
        viewModelScope.launch { loadedOrder.first(); NewContentsLoader(this@OrderDetailViewModel)(this) }
    }

    // ---- Header and customer ----

    val customerName: Flow<String> = loadedOrder.map { "${it.customerFirstName} ${it.customerLastName}".trim() }
    val customerPhone: Flow<String> = loadedOrder.map { it.customerPhone }
    val title: Flow<String> = loadedOrder.map { "#${it.orderId}" }
    val subtitle: Flow<String> = loadedOrder.map { DateFormatter.formatDateTime(it.createdDate) }
    val orderNumber: Flow<String> = loadedOrder.map { it.orderId }
    val orderDate: Flow<String> = loadedOrder.map {
        authRepository.getString(R.string.date_at_time, DateFormatter.formatDate(it.createdDate), DateFormatter.formatTime(it.createdDate))
    }
    val status: Flow<String> = loadedOrder.map { it.fulfillmentStatusDisplay }
    /** The fulfilment status and its colour (the first commit's StatusDisplayColorFlow): unlisted statuses grey. */
    val statusDisplayColor: Flow<Pair<String, Int>> = loadedOrder.map {
        it.fulfillmentStatusDisplay to when (it.fulfillmentStatus) {
            "PREPARING" -> R.color.status_color_orange
            "ACCEPTED" -> R.color.status_color_green
            "PENDING_PICKUP" -> R.color.status_color_yellow
            "SHIPPED" -> R.color.status_color_orange
            "PENDING" -> R.color.status_color_blue
            else -> R.color.status_color_gray
        }
    }
    val orderSource: Flow<String> = loadedOrder.map { it.fulfillmentMethodDisplay.orEmpty() }
    /** The fulfilment method and the line shown for it (the table or the delivery title). */
    val tableInfo: Flow<Pair<String?, String>> = loadedOrder.map { it.fulfillmentMethod to it.shippingLineTitle }
    val sellerNote: Flow<String> = loadedOrder.map { it.sellerNote.orEmpty() }
    /** Why the order was cancelled or rejected; empty for an order that wasn't. */
    val cancelReason: Flow<String> = loadedOrder.map { it.cancelReason.orEmpty() }
    /** "+N" for the loyalty points the customer earned on the order; empty when none. */
    val loyaltyPointsEarned: Flow<String> = LoyaltyEarnedFlow(loadedOrder)
    val isArchived: Flow<Boolean> = loadedOrder.map { it.isArchived == true }
    // Each note shows the request its button marks assisted (the screen's noteStaffAssistance marks
    // CALL_STAFF, as StaffNoteCollector's text says, noteBillRequest ASK_BILL).
    val hasStaffAssistanceRequest: Flow<Boolean> = loadedOrder.map { request(it, StaffAssistance.AssistanceAction.CALL_STAFF) != null }
    val hasBillRequest: Flow<Boolean> = loadedOrder.map { request(it, StaffAssistance.AssistanceAction.ASK_BILL) != null }
    // The notes' texts (NoteTextObserver, NoteFlowCollector, StaffNoteCollector and collectNote show them).
    val archivedDateText: Flow<String> = loadedOrder.map { order ->
        val archivedDate = order.archivedDate ?: java.util.Date()
        authRepository.getString(R.string.archived_order_date_text, DateFormatter.formatDate(archivedDate), DateFormatter.formatTime(archivedDate))
    }
    val scheduledDateText: Flow<String> = loadedOrder.map { order ->
        val start = order.scheduledStartDate ?: java.util.Date()
        when {
            order.isScheduled != true -> ""
            org.joda.time.LocalDate(start).isEqual(org.joda.time.LocalDate()) -> authRepository.getString(R.string.scheduled_order_for_today_text, DateFormatter.formatTime(start))
            else -> authRepository.getString(R.string.scheduled_order_date_text, DateFormatter.formatDateTime(start))
        }
    }
    val staffAssistanceContextualStringFlow: Flow<String> = requestText(StaffAssistance.AssistanceAction.CALL_STAFF, R.string.staff_assistance_request_text)
    val billRequestText: Flow<String> = requestText(StaffAssistance.AssistanceAction.ASK_BILL, R.string.bill_request_text)

    /** The order's first request of [action], if it has one. */
    private fun request(order: Order, action: StaffAssistance.AssistanceAction) = order.staffAssistance.firstOrNull { it.action == action.value }

    /** [text] with the time of the order's first request of [action]; empty without one. */
    private fun requestText(action: StaffAssistance.AssistanceAction, text: Int): Flow<String> = loadedOrder.map { order ->
        request(order, action)?.let { authRepository.getString(text, DateFormatter.formatTime(it.createdDate)) }.orEmpty()
    }

    // ---- Products, amounts, info ----

    /** The product groups (the same flow as [contentSections]). */
    val productGroups get() = contentSections
    val prices: Flow<List<Pair<CharSequence, String>>> = OrderLinesFlow(loadedOrder, this)
    /** The payout lines (the same flow as [paymentBreakdown]). */
    val payoutAmounts get() = paymentBreakdown
    val totalPrice: StateFlow<String> = loadedOrder
        .map { formatPrice(it.amount.toDoubleOrNull() ?: 0.0, currency) }
        .toStateFlow("")
    val infoItems: Flow<List<DetailRow>> = loadedOrder.map { order ->
        listOfNotNull(
            DetailRow(authRepository.getString(R.string.order_detail_order_number), order.orderId, true),
            DetailRow(authRepository.getString(R.string.order_detail_payment_method), order.payment, false),
            order.customerEmailIfPresent?.let { DetailRow(authRepository.getString(R.string.order_detail_email), it, true) },
        )
    }
    val extraItems: Flow<List<DetailRow>> = loadedOrder.map { order ->
        order.customAttributes.orEmpty().map { DetailRow(it.fieldName, it.value, true) }
    }
    val timeline: Flow<List<Order.Timeline>> = loadedOrder.map { it.timelines.orEmpty() }
    /** The sales line (the same flow as [salesSummary]). */
    val summary get() = salesSummary

    // ---- Delivery ----

    val deliveryVisible: Flow<Boolean> = shippingLine.map { it != null }
    val deliveryAddress: Flow<String> = loadedOrder.map { it.shippingAddressLine }
    val deliveryMethod: Flow<String> = loadedOrder.map { it.fulfillmentMethodDisplay.orEmpty() }
    val deliveryDate: Flow<String> = loadedOrder.map { order ->
        order.shippingLine?.let { it.deliveryDate ?: it.pickupDate }?.let { DateFormatter.formatDate(it) }.orEmpty()
    }
    val deliveryTime: Flow<String> = loadedOrder.map { it.shippingLine?.pickupTime.orEmpty() }
    val courierName: Flow<String> = loadedOrder.map { it.shippingLine?.dralarixDeliveryProviderDisplay.orEmpty() }
    /** The courier's logo address, or "" when the order has no courier. */
    val courierLogo: Flow<String> = loadedOrder.map { it.shippingLine?.dralarixDeliveryProviderLogo.orEmpty() }
    val trackingNumber: Flow<String> = loadedOrder.map { it.shippingLine?.trackingId.orEmpty() }
    val recipientName: Flow<String> = customerName
    val recipientPhone: Flow<String> = customerPhone
    val deliveryNote: Flow<String> = loadedOrder.map { it.shippingLine?.pickupInstructions ?: it.note }
    val pickupAddress: Flow<String> = loadedOrder.map { it.pickupAddress?.line().orEmpty() }
    val deliveryStatus: Flow<String> = loadedOrder.map { it.shippingLine?.statusDisplay.orEmpty() }
    val deliveryFee: Flow<String> = loadedOrder.map { formatPrice(it.shippingAmount.toDoubleOrNull() ?: 0.0, currency) }
    val shippingProvider: Flow<String> = loadedOrder.map { it.shippingLineTitle }
    val estimatedDelivery: Flow<String> = loadedOrder.map { order ->
        order.shippingLine?.estimatedDate?.let { DateFormatter.formatDate(it) }.orEmpty()
    }

    // ---- Payment and payout ----

    val paymentSummary: Flow<String> = loadedOrder.map { it.payment }
    val paymentMethod: Flow<String> = loadedOrder.map { it.paymentMethodDisplay.orEmpty() }
    val paymentStatus: Flow<String> = loadedOrder.map { it.paymentStatusDisplay }
    /** The payment status and its colour (the first commit's PaymentStatusColorFlow): blue while payment is pending, else grey. */
    val paymentStatusColor: Flow<Pair<String, Int>> = loadedOrder.map {
        it.paymentStatusDisplay to if (it.paymentStatus == "PENDING_PAYMENT") R.color.status_color_blue else R.color.status_color_gray
    }
    val paidAt: Flow<String> = loadedOrder.map { order ->
        if (order.paymentStatus == "PAID") DateFormatter.formatDateTime(order.createdDate) else ""
    }
    val transactionId: Flow<String> = loadedOrder.map { it.orderId }
    /** The payout amount after fees (the same flow as [orderAmount]). */
    val payoutAmount get() = orderAmount
    val payoutStatus: Flow<String> = payout.filterNotNull().map { it.statusDisplay }
    val payoutDate: Flow<String> = payout.filterNotNull().map { p ->
        (p.payoutDate ?: p.nextPayoutDate)?.formatDate.orEmpty()
    }

    // ---- Buttons ----

    /** The main action for the order's fulfilment status; null when there is none. */
    /** The order's next action (accept, ship, request delivery, receipt, ...) for the main button; null once none is left. */
    val orderAction: Flow<OrderAction?> = loadedOrder.map { it.buildOrderAction() }
    val canMarkAsPaid: Flow<Boolean> = loadedOrder.map { it.canMarkAsPaid() && !isReadOnly() }
    val canViewPayout: Flow<Boolean> = payout.map { it?.id != null }
    val canCancel: Flow<Boolean> = loadedOrder.map { it.fulfillmentStatus !in FINAL_STATUSES }
    val canPrintWaybill: Flow<Boolean> = loadedOrder.map { it.shippingLine?.waybillAvailable == true }
    val canViewProfile: Flow<Boolean> = loadedOrder.map { it.customer != null }
    /** True when the order was paid (in part refunded, perhaps) and something is left to refund (the refund switch shows). */
    val canPrint: Flow<Boolean> = combine(loadedOrder, totalAmount) { order, left ->
        order.paymentStatus in listOf("PAID", "PARTIALLY_REFUNDED") && left > 0.0
    }
    /** True while a printer is connected. */
    val canReprintTicket: StateFlow<Boolean> get() = printManager.isConnected

    // ---- Requests and events ----

    /** Asks for a cancel amount (the most that can be refunded). */
    val cancelAmountRequest = MutableSharedFlow<Double>()
    val discountRequest = MutableSharedFlow<Double>()
    val tipRequest = MutableSharedFlow<Double>()
    /** The discount and tip last entered. */
    val discount = MutableStateFlow<Double?>(null)
    val tip = MutableStateFlow<Double?>(null)
    val editSellerNote = MutableStateFlow(Event("").also { it.getContentIfNotHandled() })
    val orderRemovedEvent = MutableSharedFlow<Event<Unit>>()
    val markedAsPaidEvent = MutableSharedFlow<Event<Unit>>()
    /** A title and message to show in a dialog. */
    val alertEvent = MutableSharedFlow<Event<Pair<String, String>>>()
    val isLoading: Flow<Boolean> = loading.asFlow()
    val messageEvent: Flow<Event<String>> = infoMessage.asFlow()
    /** The error messages, each shown once. */
    val error: LiveData<String> = errorMessage.map { it.content }
    val printSucceeded: LiveData<Boolean> = MutableLiveData()

    /** Ask for the reason sheet: reject (printEventFlow), mark as failed (printDoneFlow) or cancel
     *  (refundEventFlow), each with the amount left to refund (FulfillmentStatusUpdater). */
    val printEventFlow = MutableSharedFlow<Double>()
    val printDoneFlow = MutableSharedFlow<Double>()
    val refundEventFlow = MutableSharedFlow<Double>()
    /** True while a receipt prints (ReceiptPrintLambda). */
    val printingState = MutableStateFlow<Event<Boolean>?>(null)
    /** What failed to print and why. */
    val ticketMessageState = MutableStateFlow<Event<Pair<String, String>>?>(null)
    /** True while a printer that prints receipts is switched on (the print-receipt menu item shows). */
    val canPrintReceipt: Flow<Boolean> = loadedOrder.map { printManager.getConnectedPrinters().any { it.isAvailable && it.printReceipts } }

    /** Prints the order's receipt on each receipt printer; a failure asks to print again ("receipt"). */
    suspend fun receiptPrintManager() = ReceiptPrintLambda(this)(viewModelScope)

    /** Prints the order tickets again, of one content section or (null) of the whole order; a failure asks to print again ("ticket"). */
    fun reprintTickets(sectionId: Int?) {
        val current = order.value ?: return
        viewModelScope.launch {
            printingState.value = Event(true)
            if (printManager.buildTicketsAndPrint(current, sectionId).any { !it.first }) {
                ticketMessageState.value = Event("ticket" to authRepository.getString(R.string.dialog_print_again_error_msg))
            }
            printingState.value = Event(false)
        }
    }

    // ---- Actions ----

    fun resources(): ResourceProvider = authRepository

    fun router(): AnalyticsTracker = productRepository

    /** An archived or closed order is read only. */
    fun isReadOnly(): Boolean {
        val order = order.value ?: return true
        return order.isArchived == true || order.fulfillmentStatus in FINAL_STATUSES
    }

    private fun request(block: suspend () -> Unit) {
        viewModelScope.launch {
            startLoading()
            block()
            stopLoading()
        }
    }

    fun refresh() = request {
        orderRepository.fetchOrder(orderId)
            .onSuccess { order.value = it }
            .onFailure { postError(it.message) }
    }

    /** Moves the order on from its current status (the main button's confirmed action) and says what the server did. */
    fun refreshOrder() = request {
        val current = order.value ?: return@request
        orderRepository.updateOrderStatus(orderId, current.fulfillmentStatus, "detail")
            .onSuccess { (updated, message) ->
                order.value = updated
                postInfo(message)
            }
            .onFailure { postError(it.message) }
    }

    /** Downloads the order's receipt and opens it. */
    fun loadReceipt() = request {
        orderRepository.downloadReceipt(orderId)
            .onSuccess { openPdf(it) }
            .onFailure { postError(it.message) }
    }

    fun setNote(note: String) = request {
        orderRepository.updateSellerNote(note, orderId)
            .onSuccess { order.value = it }
            .onFailure { postError(it.message) }
    }

    fun setArchived(archived: Boolean) = request {
        orderRepository.getSolleLio(orderId, archived)
            .onSuccess(ArchiveResultHandler(this, archived, archived))
            // The lists that opened this order (orders, archived orders) reload it.
            .onSuccess { sendUpdates() }
            .onFailure(ErrorMessageHandler(this))
    }

    fun setDiscount(amount: Double) {
        discount.value = amount
    }

    fun setTip(amount: Double) {
        tip.value = amount
    }

    /** Asks for the cancel amount, up to the order's total. */
    fun cancel() {
        val total = order.value?.amount?.toDoubleOrNull() ?: 0.0
        viewModelScope.launch { cancelAmountRequest.emit(total) }
    }

    /** Refunds [amount] (when above zero) and cancels the order. */
    fun cancelOrder(amount: Double) = cancelOrder("", amount)

    /** Refunds [amount] (when above zero) and cancels the order for [reason]. */
    fun cancelOrder(reason: String, amount: Double) = request {
        if (amount > 0) {
            val refund = orderRepository.refundOrder(orderId, amount)
            if (refund is Outcome.Error) {
                postError(refund.exception.message)
                cancelOutcome.emit(DeliveryFlag.UNAVAILABLE)
                return@request
            }
        }
        orderRepository.cancelOrder(reason, orderId)
            .onSuccess { order.value = it; cancelOutcome.emit(DeliveryFlag.SUCCESS) }
            .onFailure { postError(it.message); cancelOutcome.emit(DeliveryFlag.UNAVAILABLE) }
    }

    /** How the last cancel ended: the quick order sheet closes on SUCCESS and says so otherwise. */
    val cancelOutcome = MutableSharedFlow<DeliveryFlag>(extraBufferCapacity = 1)

    fun markAsPaid() {
        viewModelScope.launch {
            OrderDetailLoader(this@OrderDetailViewModel).load()
            if (order.value?.paymentStatus == "PAID") markedAsPaidEvent.emit(Event(Unit))
        }
    }

    /** Marks one preparing product as completed. */
    fun prepare(product: OrderProduct) = changeStatus(listOf(product.id), OrderProductStatus.COMPLETED)

    /** Marks every preparing product of the group as completed. */
    fun completeAll(group: OrderProductGroup) {
        viewModelScope.launch { PreparingProductsCollector(this@OrderDetailViewModel, group).collectPreparing() }
    }

    /** True while a cancel request runs; products are not completed meanwhile. */
    val isCancelling = MutableStateFlow(false)

    fun isCancellable(): Boolean = isCancelling.value

    fun showToast(text: String) = postInfo(text)

    private fun changeStatus(ids: List<Long>, status: OrderProductStatus) = request {
        orderRepository.changeOrderStatus(orderId, ids, status)
            .onSuccess { order.value = it }
            .onFailure { postError(it.message) }
    }

    /** Removes the product (delete-contents takes the lines to delete): the order keeps its other lines. */
    fun removeProduct(product: OrderProduct) = request {
        orderRepository.setOrderContents(orderId, listOf(product.id))
            .onSuccess {
                order.value = it
                if (it.contents.isEmpty()) orderRemovedEvent.emit(Event(Unit))
            }
            .onFailure { postError(it.message) }
    }

    fun requestAssistance(action: StaffAssistance.AssistanceAction) {
        viewModelScope.launch(block = OrderSubmitter(this, action))
    }

    /** Prints the group's order ticket again. */
    fun reprintTicket(group: OrderProductGroup) {
        val current = order.value ?: return
        viewModelScope.launch {
            isPrinting.value = true
            val results = printManager.buildTicketsAndPrint(current, group.id)
            isPrinting.value = false
            (printSucceeded as MutableLiveData).value = results.isNotEmpty() && results.all { it.first }
        }
    }

    /** Downloads the waybill and opens it. */
    fun printWaybill() = request {
        orderRepository.downloadWaybill(orderId)
            .onSuccess { openPdf(it) }
            .onFailure { postError(it.message) }
    }

    /** Opens a chat with the customer in WhatsApp. */
    fun whatsapp() {
        val phone = order.value?.customerPhone?.filter { it.isDigit() } ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone")))
    }

    /** Shares the order's tracking page, or its number when it has none. */
    fun share(order: Order) {
        val text = order.trackingFrontendUrl ?: "#${order.orderId}"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    private fun openPdf(file: java.io.File) {
        val context = GlobalContext.get().get<Context>()
        // The same FileProvider authority as BitmapSaver.
        val uri = androidx.core.content.FileProvider.getUriForFile(context, "com.example.storefront.file_provider", file)
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun startActivity(intent: Intent) {
        val context = GlobalContext.get().get<Context>()
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .exceptionOrNull()?.let { postError(it.message) }
    }

    private companion object {
        /** Statuses after which the order can no longer change. */
        val FINAL_STATUSES = listOf("COMPLETED", "CANCELLED", "CANCELLED_BY_CUSTOMER", "REJECTED", "FAILED")
    }
}
