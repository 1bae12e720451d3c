package app.order

import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * What the quick order sheet (QuickOrderDialogFragment) reads from OrderDetailViewModel, under the
 * names it uses; each hands on to the view model's own members.
 */

/** Background colour group of an order's status label. */
enum class OrderStatusColor { BLUE, GRAY, RED }

/** Outcome of a cancel request as the quick order sheet shows it. */
enum class DeliveryFlag { SUCCESS, UNSUPPORTED, UNAVAILABLE }

/** Shows [text], or a dash when it is null or empty. */
fun TextView.setTextOrDash(text: CharSequence?) {
    this.text = if (text.isNullOrEmpty()) "-" else text
}

fun OrderDetailViewModel.load() = refresh()

fun OrderDetailViewModel.refreshOrder() = refresh()

/** Tells the order list, which listens under "update_orders", that this order may have changed. */
fun OrderDetailViewModel.sendUpdates() = productRepository.sendResult("update_orders", orderId)

val OrderDetailViewModel.headerTextFlow: Flow<String> get() = title

val OrderDetailViewModel.mappedStringFlow: Flow<String?> get() = status

val OrderDetailViewModel.contentsCountFlow: Flow<String> get() = order.filterNotNull().map { it.contents.size.toString() }

val OrderDetailViewModel.amountTextFlow: Flow<String> get() = totalPrice

/** The status text and its colour group: cancelled orders grey, rejected or failed ones red. */
val OrderDetailViewModel.statusDisplayColorFlow: Flow<Pair<String, OrderStatusColor>>
    get() = order.filterNotNull().map {
        it.fulfillmentStatusDisplay to when (it.fulfillmentStatus) {
            "CANCELLED", "CANCELLED_BY_CUSTOMER" -> OrderStatusColor.GRAY
            "REJECTED", "FAILED" -> OrderStatusColor.RED
            else -> OrderStatusColor.BLUE
        }
    }

val OrderDetailViewModel.printEvents: Flow<Double> get() = printEventFlow

val OrderDetailViewModel.refundEvents: Flow<Double> get() = refundEventFlow

val OrderDetailViewModel.printDoneEvents: Flow<Double> get() = printDoneFlow

/** The extra delivery line shows for orders with a delivery. */
val OrderDetailViewModel.dateHandler: Flow<Boolean?> get() = deliveryVisible

/** The phone button shows when the customer left a phone number. */
val OrderDetailViewModel.customerHandler: Flow<Boolean?> get() = customerPhone.map { it.isNotBlank() }

/** The cancel/refund button shows while the order can still be cancelled. */
val OrderDetailViewModel.addressHandler: Flow<Boolean?> get() = canCancel

val OrderDetailViewModel.orderTitle: Flow<String> get() = title

val OrderDetailViewModel.currentOrder: LiveData<Order?> get() = order.asLiveData()

/** Nothing reports a cancel outcome to the sheet yet. */
val OrderDetailViewModel.cancelReasonState: Flow<DeliveryFlag> get() = emptyFlow()

fun OrderDetailViewModel.prepareProduct(product: app.order.model.OrderProduct) = prepare(product)

/** A ticket can be reprinted while a printer is connected. */
val OrderDetailViewModel.canFulfill: StateFlow<Boolean> get() = canReprintTicket

fun OrderDetailViewModel.showCancelConfirm() = cancel()

fun OrderDetailViewModel.showRefundConfirm() = cancel()

val OrderDetailViewModel.canUpdatePayment: Boolean get() = !isReadOnly()

fun OrderDetailViewModel.showHistory() = loadOrderHistory()

fun OrderDetailViewModel.message() = whatsapp()

/** Sends the status action for this order and shows the order it returns. */
fun OrderDetailViewModel.handleStatusAction(code: OrderAction.Code) {
    viewModelScope.launch {
        startLoading()
        orderRepository.performOrderAction(code.name, orderId)
            .onSuccess { order.value = it }
            .onFailure { postError(it.message) }
        stopLoading()
    }
}
