package app.order

import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/*
 * What the quick order sheet (QuickOrderDialogFragment) reads from OrderDetailViewModel that the
 * view model does not hold itself; the sheet calls the view model's own members for the rest.
 */

/** Background colour group of an order's status label. */
enum class OrderStatusColor { BLUE, GRAY, RED }

/** Outcome of a cancel request as the quick order sheet shows it. */
enum class DeliveryFlag { SUCCESS, UNSUPPORTED, UNAVAILABLE }

/** Shows [text], or a dash when it is null or empty. */
fun TextView.setTextOrDash(text: CharSequence?) {
    this.text = if (text.isNullOrEmpty()) "-" else text
}

/** Tells the order list, which listens under "update_orders", that this order may have changed. */
fun OrderDetailViewModel.sendUpdates() = productRepository.sendResult("update_orders", orderId)

val OrderDetailViewModel.contentsCountFlow: Flow<String> get() = order.filterNotNull().map { it.contents.size.toString() }

/** The status text and its colour group: cancelled orders grey, rejected or failed ones red. */
val OrderDetailViewModel.statusDisplayColorFlow: Flow<Pair<String, OrderStatusColor>>
    get() = order.filterNotNull().map {
        it.fulfillmentStatusDisplay to when (it.fulfillmentStatus) {
            "CANCELLED", "CANCELLED_BY_CUSTOMER" -> OrderStatusColor.GRAY
            "REJECTED", "FAILED" -> OrderStatusColor.RED
            else -> OrderStatusColor.BLUE
        }
    }

/** The phone button shows when the customer left a phone number. */
val OrderDetailViewModel.customerHandler: Flow<Boolean?> get() = customerPhone.map { it.isNotBlank() }

/** How a cancel ended (the view model's cancelOutcome). */
val OrderDetailViewModel.cancelReasonState: Flow<DeliveryFlag> get() = cancelOutcome

val OrderDetailViewModel.canUpdatePayment: Boolean get() = !isReadOnly()

/**
 * The sheet's main button: cancelling or rejecting asks for the reason (and a refund) first, as
 * the cancel button does; any other code reloads the order.
 */
fun OrderDetailViewModel.handleStatusAction(code: OrderAction.Code) =
    if (code == OrderAction.Code.CANCEL || code == OrderAction.Code.REJECTED) cancel() else refresh()
