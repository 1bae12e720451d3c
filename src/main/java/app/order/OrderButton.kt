package app.order

import android.content.Context
import androidx.annotation.StringRes
import app.core.parse.ColorResolver
import app.di4.onFailure
import app.di4.onSuccess
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The main button of an order screen: what it does ([code]) and its label ([title]).
 */
data class OrderButton(val code: Code, @StringRes val title: Int) {

    /**
     * What the button does; [status] is the fulfilment status a status change sets, null for the
     * codes that only show something.
     */
    enum class Code(val status: String?, val action: OrderAction.Code) {
        ACCEPT("ACCEPTED", OrderAction.Code.ACCEPT),
        SHIP("SHIPPED", OrderAction.Code.SHIP),
        READY("PENDING_PICKUP", OrderAction.Code.READY),
        COMPLETE("COMPLETED", OrderAction.Code.COMPLETE),
        VIEW_WAYBILL(null, OrderAction.Code.DELIVERY_STATUS),
        RECEIPT(null, OrderAction.Code.RECEIPT);

        /** Confirms, performs and then reports this code to [onDone]. */
        fun perform(context: Context, order: Order, onDone: (Code) -> Unit) =
            handleOrderButton(this, context, order, onDone)
    }
}

/**
 * Runs an order button: a status code asks for confirmation (the order action dialog), then moves
 * the order to the code's status; VIEW_WAYBILL and RECEIPT download the waybill or the receipt
 * and open it in the PDF viewer. [onDone] runs after a success.
 */
fun handleOrderButton(code: OrderButton.Code, context: Context, order: Order, onDone: (OrderButton.Code) -> Unit) {
    val status = code.status
    if (status == null) {
        MainScope().launch {
            val repository = GlobalContext.get().get<OrderRepository>()
            (if (code == OrderButton.Code.RECEIPT) repository.downloadReceipt(order.id) else repository.downloadWaybill(order.id))
                .onSuccess { file ->
                    val error = runCatching { ColorResolver.openPdf(context, file) }.exceptionOrNull()
                    if (error == null) onDone(code) else app.base.ViewUtils.showDialog(context, error.message)
                }
                .onFailure { app.base.ViewUtils.showDialog(context, it.message) }
        }
        return
    }
    code.action.showOrderActionDialog(context, order) {
        MainScope().launch {
            val repository = GlobalContext.get().get<OrderRepository>()
            repository.updateOrderStatus(order.id, order.fulfillmentStatus, "detail")
                .onSuccess { onDone(code) }
                .onFailure { app.base.ViewUtils.showDialog(context, it.message) }
        }
    }
}
