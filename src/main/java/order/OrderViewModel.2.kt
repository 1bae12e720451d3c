/*
 * Exposes one loaded order to the screen as a set of display-ready LiveData streams. Each public
 * getter starts from the shared order StateFlow, usually drops null emissions, then maps the order
 * through a private Flow extension into a value the UI can show directly: text, a flag or a list
 * of DetailRow items. Because every stream derives from the same StateFlow, all of them update
 * whenever a new order value is emitted.
 */
package order

import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.base.AppViewModel
import app.core.parse.DateFormatter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.StaffAssistance
import com.garmevia.dralarix.data.model.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class OrderViewModel : AppViewModel() {

    /**
     * Single shared source for every getter below; getBalance also reads its current value
     * directly rather than through the flow.
     */
    private val order: StateFlow<Order?> = loadOrder()

    fun getOrder(): Flow<Order?> = order

    /**
     * nullToEmpty drops null emissions, so these streams stay silent until an order is loaded
     * instead of emitting placeholder values.
     */
    fun getPayout() = getOrder().nullToEmpty().getPayout()?.asLiveData()
    fun getPayoutPresent() = getOrder().nullToEmpty().getPayout().isNotNull()?.asLiveData()

    fun getCancelReason() = getOrder().nullToEmpty().getCancelReason()?.asLiveData()

    fun hasOnlinePayment() =
        getOrder().nullToEmpty().getFulfillmentMethod().isNotNullOrEmpty()?.asLiveData()

    fun isWaitingForOnlinePayment() =
        getOrder().nullToEmpty().getFulfillmentMethod().isNotNullOrEmpty()?.asLiveData()

    fun getPromoType() = getOrder().nullToEmpty().getFulfillmentMethod()?.asLiveData()

    fun getOrderNumber() = getOrder().nullToEmpty().getOrderNumber()?.asLiveData()

    fun getStaffName() = getOrder().nullToEmpty().getStaffName()?.asLiveData()

    fun getStatusName() = getOrder().nullToEmpty().getStatus()?.asLiveData()

    /**
     * Compares the status with the CANCELLED enum's name, so the status must hold exactly that
     * string to count as cancelled.
     */
    fun isCancelled() = false.startWith(getStatusName().map { it == Order.Status.CANCELLED.name })

    /**
     * Uses the raw order flow without nullToEmpty, so a null order or a null or empty customerId
     * maps to false.
     */
    fun isCustomerLinked() =
        false.startWith(getOrder().map { !it?.customerId.isNullOrEmpty() })

    fun hasDetails() = getOrder().nullToEmpty().getDetails().isNotEmpty()?.asLiveData()

    fun getDetailRows() = getOrder().nullToEmpty().detailRows()?.asLiveData()

    fun getTotalAmount() = getOrder().nullToEmpty().getAmountPaid()?.asLiveData()

    /**
     * The amount comes from order.value at the moment the transactions emit. For example, an
     * amount of 50 with transactions of 20 and 10 gives 20.0; a missing amount counts as 0.0.
     */
    fun getBalance() =
        getOrder().nullToEmpty().getTransactions().getBalance()?.asLiveData()

    fun getCustomAttributesVisible() =
        getOrder().nullToEmpty().getCustomAttributes().isNotNullAndNotEmpty()?.asLiveData()

    fun getCustomRows() = getOrder().nullToEmpty().attributesRows()
        ?.asLiveData()

    fun getBillRequest() = getOrder().nullToEmpty().getBillRequest()
        ?.asLiveData()

    private fun Flow<Order?>.getStaffName() =
        map {
            // Names are cut to 12 characters, so "Alexandra Johnson" becomes "Alexandra Jo". A
            // null order or a null name shows "-".
            it?.staffName
                ?.take(12)
                ?: "-"
        }

    /**
     * filterNotNull turns Flow<Order?> into Flow<Order>, which is the receiver type the
     * Flow<Order> extensions below require.
     */
    private fun Flow<Order?>.nullToEmpty() =
        filterNotNull()

    private fun Flow<Order?>.getPayout() =
        map { it?.payout }

    private fun Flow<Order.Payout?>.isNotNull() =
        map { it != null }

    private fun Flow<Order>.getCancelReason() =
        map { it.cancelReason.orEmpty() }

    private fun Flow<Order?>.getFulfillmentMethod() =
        map { it?.fulfillmentMethod.orEmpty() }

    private fun Flow<Order>.getOrderNumber() =
        map {
            // Pads to at least four characters, so "42" becomes "0042" and longer numbers stay
            // unchanged; a null number gives an empty string.
            it.orderNumber
                ?.padStart(4, '0')
                ?: ""
        }

    private fun Flow<Order>.getStatus() =
        map {
            it.status
        }

    private fun Flow<Order>.getDetails() = map { it.orderLines }

    /**
     * Rows come in a fixed order: email if present, then address and delivery info for DELIVERY or
     * pickup instructions for PICKUP, with payment always last. Any other fulfillment method gets
     * only the email and payment rows.
     */
    private fun Flow<Order>.detailRows(): Flow<List<DetailRow>> =
        map { order ->
            mutableListOf<DetailRow>().apply {
                order.customerEmailIfPresent
                    ?.let { DetailRow(context.getString(R.string.email), it, true) }
                    ?.also { add(it) }

                if (order.fulfillmentMethod == "DELIVERY") {
                    add(
                        DetailRow(
                            context.getString(R.string.order_detail_address),
                            order.shippingAddressLine,
                            true
                        )
                    )
                    add(
                        DetailRow(
                            context.getString(R.string.order_detail_delivery_info),
                            order.shippingLineText,
                            false
                        )
                    )
                }
                // A missing shipping line or missing pickup instructions shows "-".
                if (order.fulfillmentMethod == "PICKUP")
                    add(
                        DetailRow(
                            context.getString(R.string.order_detail_pickup),
                            order.shippingLine?.pickupInstructions ?: "-",
                            false
                        )
                    )
                add(
                    DetailRow(
                        context.getString(R.string.order_detail_payment),
                        order.payment,
                        false
                    )
                )
            }
        }

    /**
     * Each custom attribute becomes one row with hideZero set; a null attribute list yields an
     * empty list.
     */
    private fun Flow<Order>.attributesRows() =
        map { order ->
            order.customAttributes
                ?.map { attribute ->
                    DetailRow(
                        name = attribute.fieldName,
                        value = attribute.value,
                        hideZero = true
                    )
                }
                .orEmpty()
        }

    // Order amount minus the sum of its transactions.
    private fun Flow<List<Transaction>>.getBalance() =
        map { transactions ->
            (order.value?.amount?.toDouble() ?: 0.0) -
                    transactions.fold(0.0) { acc, transaction -> acc + transaction.amount }
        }

    /**
     * A null amount gives an empty string; otherwise the amount is converted to Double and
     * formatted by toCurrency.
     */
    private fun Flow<Order>.getAmountPaid() =
        map {
            it.amount
                ?.toDouble()
                ?.let { sum -> toCurrency(sum) }
                ?: ""
        }

    private fun Flow<Order>.getCustomAttributes() = map { it.customAttributes.orEmpty() }

    /**
     * Picks the first staff assistance entry whose action equals the ASK_BILL value and puts its
     * formatted creation time into the bill request text. If no such entry exists, the result is
     * an empty string.
     */
    private fun Flow<Order>.getBillRequest() =
        map { order ->
            order.staffAssistance
                .find { it.action == StaffAssistance.AssistanceAction.ASK_BILL.value }
                ?.let {
                    val time = DateFormatter.formatTime(it.createdDate)
                    context.getString(R.string.bill_request_text, time)
                }
                ?: ""
        }
}
