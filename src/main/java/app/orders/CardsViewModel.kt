/*
 * Wraps order-related ApiService calls in suspend functions that return an Outcome. safeCall turns
 * thrown exceptions into Outcome.Error values that carry localized text from ResourceProvider. Two
 * boolean flags, for archived and completed orders, are kept in step between shared preferences
 * and observable StateFlows. cancelOrder, updateOrderStatus and refundOrder dismiss the order's
 * notification through NotificationController. cancelOrder, updateOrderStatus and
 * changeOrderStatus call startLoading on the lazily held CheckoutViewModel once their request
 * returns, and fulfilment status updates also drive analytics, accepted-order counters and
 * achievements for non-demo orders.
 */
package app.orders

import android.content.Context
import android.util.Log
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.delivery4.PrintManager
import app.di4.Outcome
import app.order.model.OrderProductStatus
import app.orders3.CheckoutViewModel
import app.orders3.NotificationController
import app.orders3.OrderRepository
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryTimeSlots as DeliveryTimeSlots
import com.garmevia.dralarix.data.model.ExportRequest
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.garmevia.dralarix.data.model.OrderReceiptsRequest
import com.garmevia.dralarix.data.model.OrdersTotal
import com.garmevia.dralarix.data.model.Transaction
import com.garmevia.dralarix.data.model.detailsForAnalytics
import com.google.gson.internal.x_2
import kotlin.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response as ApiResponse

class CardsViewModel(
    private val context: Context,
    val api: ApiService,
    private val shopPreferences: ShopPreferences,
    private val resources: ResourceProvider,
    private val orderSync: NotificationController,
    printManager: PrintManager,
    private val achievements: OrderRepository
) {
    /**
     * The value is read only inside safeCall blocks, after the API call has returned, so a failed
     * request never reaches startLoading.
     */
    private val sessionLazy: Lazy<CheckoutViewModel> = x_2.a(CheckoutViewModel::class.java)

    /**
     * Starts from the stored "has_archived_orders" preference, so observers see the last known
     * answer before any request; getSolleLio and refreshSolleLio write the preference and this
     * flow together.
     */
    private val _hasSolleLio = MutableStateFlow(shopPreferences.preferences.getBoolean("has_archived_orders", false))
    val hasSolleLio: StateFlow<Boolean> = _hasSolleLio

    /**
     * Starts from "has_completed_orders" and is updated by refreshCompletedOrders when called
     * without a filter, and by updateOrderStatus when a non-demo order comes back COMPLETED.
     */
    private val _hasCompletedOrders = MutableStateFlow(shopPreferences.preferences.getBoolean("has_completed_orders", false))
    val hasCompletedOrders: StateFlow<Boolean> = _hasCompletedOrders

    // Runs a request and turns HTTP, connection and other failures into error outcomes.
    private suspend fun <T> safeCall(block: suspend () -> T): Outcome<T> {
        // CancellationException must be rethrown before the generic Exception branch; otherwise a
        // cancelled coroutine would be reported as an unknown error and the cancellation would
        // stop propagating.
        return try {
            Outcome.Success(block())
        } catch (e: HttpException) {
            httpError(e)
        } catch (e: SocketTimeoutException) {
            connectionError()
        } catch (e: UnknownHostException) {
            connectionError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, including one raised while a download is written to disk, is
            // logged and reported with the generic unknown_error text.
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    private fun connectionError(): Outcome.Error {
        return Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    }

    private fun httpError(e: HttpException): Outcome.Error {
        val code = e.code()
        // Any status of 500 or above gets the fixed server_error text and the body is not read, so
        // 503 becomes a NetworkErrorException. A 400 is parsed as field errors and keeps its code,
        // and any other code, such as 404, is parsed as a plain message.
        return if (code >= 500) {
            Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
        } else {
            try {
                if (code == 400) {
                    val (message, details) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(message, details, code))
                } else {
                    val (message, details) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(message, details))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${e.message}"))
            }
        }
    }

    /**
     * Streams the response body into the file in 4096-byte chunks. The use blocks close both
     * streams even if a read or write throws.
     */
    private fun saveBody(response: ApiResponse<ResponseBody>, file: File) {
        val body = response.body()!!
        val source = body.source()
        val iss = source.inputStream()
        iss.use { FileOutputStream(file).use { fos ->
            val buffer = ByteArray(4096)
            var count: Int
            // read returns -1 at end of stream. count holds the bytes actually read, which can be
            // fewer than 4096 on the last chunk, so only that many are written.
            while ((iss.read(buffer).also { count = it }) != -1) {
                fos.write(buffer, 0, count)
            }
            fos.flush()
        } }
    }

    suspend fun updateSellerNote(sellerNote: String, orderId: Long): Outcome<Order> {
        return safeCall {
            api.updateOrder(orderId, mapOf("seller_note" to sellerNote))
        }
    }

    /**
     * Sends is_archived for the order. Only archiving (true) can set the local flag, and only
     * while the preference is still false. Sending false never clears it.
     */
    suspend fun getSolleLio(orderId: Long, isArchived: Boolean): Outcome<Order> {
        return safeCall {
            val result = api.updateOrder(orderId, mapOf("is_archived" to isArchived))
            if (isArchived && !shopPreferences.preferences.getBoolean("has_archived_orders", false)) {
                // Runs after updateOrder has returned, so a failed request leaves the flag
                // unchanged.
                shopPreferences.preferences.edit().putBoolean("has_archived_orders", true).commit()
                _hasSolleLio.value = true
            }
            result
        }
    }

    suspend fun getOrderSummary(): Outcome<OrderAvailableFilter> {
        return safeCall {
            api.getOrderAvailableFilters()
        }
    }

    suspend fun cancelOrder(reason: String, orderId: Long): Outcome<Order> {
        // The notification is dismissed before the request, so it is gone even if the cancel
        // request fails.
        orderSync.dismiss(orderId)
        return safeCall {
            val result = api.cancelOrder(orderId, mapOf("reason" to reason))
            sessionLazy.value.startLoading()
            result
        }
    }

    suspend fun schedulePickup(orderId: Long, pickupDate: String?, pickupTime: String?, resend: Boolean?): Outcome<Order> {
        return safeCall {
            api.createDeliveryRequest(orderId, mapOf("pickup_date" to pickupDate, "pickup_time" to pickupTime, "resend" to resend))
        }
    }

    suspend fun setOrderContents(orderId: Long, contents: List<Long>): Outcome<Order> {
        return safeCall {
            api.deleteOrderContents(orderId, mapOf("contents" to contents))
        }
    }

    suspend fun downloadReceipt(orderId: Long): Outcome<File> {
        return safeCall {
            // Files are cached under filesDir/receipts by order id: a second call for order 42
            // returns the existing receipt_42.pdf without a request. mkdir creates just this one
            // directory inside filesDir.
            val dir = File(context.filesDir, "receipts")
            if (!dir.exists()) dir.mkdir()
            val file = File(dir, "receipt_$orderId.pdf")
            if (!file.exists()) {
                val response = api.downloadReceipt(orderId)
                saveBody(response, file)
            }
            file
        }
    }

    suspend fun downloadWaybill(orderId: Long): Outcome<File> {
        return safeCall {
            // Uses the same caching as receipts: waybill_<id>.pdf is fetched through
            // generateWaybill only when it is absent.
            val dir = File(context.filesDir, "waybills")
            if (!dir.exists()) dir.mkdir()
            val file = File(dir, "waybill_$orderId.pdf")
            if (!file.exists()) {
                val response = api.generateWaybill(orderId)
                saveBody(response, file)
            }
            file
        }
    }

    suspend fun filterOrders(scope: String?, target: String?): Outcome<Unit> {
        return safeCall {
            // A null scope is sent as "all". An unsuccessful response is thrown as HttpException,
            // so it takes the same httpError path as calls that throw on their own.
            val response = api.exportOrders(ExportRequest(target, scope ?: "all"))
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    suspend fun updateOrderNote(orderRef: String, requestValue: String): Outcome<Unit> {
        return safeCall {
            val response = api.requestOrderReceipts(orderRef, OrderReceiptsRequest(requestValue))
            // Same success check as the export: an error status becomes an HttpException mapped by
            // httpError.
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    suspend fun fetchOrderSummary(slotsQuery: String): Outcome<DeliveryTimeSlots> {
        return safeCall {
            api.getPickupTimeSlots(slotsQuery)
        }
    }

    suspend fun fetchOrder(orderId: Long): Outcome<Order> {
        return safeCall {
            api.getOrder(orderId)
        }
    }

    suspend fun fetchOrderStats(): Outcome<OrdersTotal> {
        return safeCall {
            api.getOrdersTotalByStatuses()
        }
    }

    suspend fun refreshSolleLio(): Outcome<Boolean> {
        return safeCall {
            // Once the preference is true, no request is made. Otherwise a single archived order
            // (limit = 1) is enough to answer, and the result, true or false, is stored and
            // published.
            if (shopPreferences.preferences.getBoolean("has_archived_orders", false)) {
                true
            } else {
                val result = api.getOrders(limit = 1, showSolleLio = true).results.isNotEmpty()
                shopPreferences.preferences.edit().putBoolean("has_archived_orders", result).commit()
                _hasSolleLio.value = result
                result
            }
        }
    }

    suspend fun refreshCompletedOrders(filter: String?): Outcome<Boolean> {
        return safeCall {
            // The filter is passed as the date parameter. Only the unfiltered answer is cached,
            // since a date-limited query can be empty while completed orders exist on other dates.
            val result = api.getOrders(limit = 1, fulfillmentStatus = listOf("COMPLETED"), date = filter).results.isNotEmpty()
            if (filter == null) {
                shopPreferences.preferences.edit().putBoolean("has_completed_orders", result).commit()
                _hasCompletedOrders.value = result
            }
            result
        }
    }

    suspend fun hasOrdersForStatus(status: String?): Outcome<Boolean> {
        return safeCall {
            // The status argument is sent as the date query parameter with limit 1, so the result
            // only says whether at least one order matches.
            api.getOrders(limit = 1, date = status).results.isNotEmpty()
        }
    }

    suspend fun hasDemoOrders(): Outcome<Boolean> {
        return safeCall {
            // Only the first 20 returned orders are checked, so a demo order beyond them gives
            // false.
            api.getOrders(limit = 20).results.firstOrNull { it.isDemoOrder == true } != null
        }
    }

    private fun onOrderAccepted(order: Order) {
        // Returns both for demo orders and when isDemoOrder is null; only an explicit false is
        // counted and tracked.
        if (order.isDemoOrder != false) return
        Analytics.track(AnalyticsEvent.ORDER_ACCEPTED, mapOf("accepted_order_payment_type" to order.paymentType, "accepted_order_payment_value" to order.amount))
        Analytics.track(AnalyticsEvent.sellers_detailed_order_accept_click, order.detailsForAnalytics())
        val prefs = shopPreferences.preferences
        // The counter is incremented and committed, then read back for the milestone check. A
        // count of 1 sets is_first_order_accepted, sends seller_first_order and unlocks
        // FIRST_ORDER_ACCEPTED. A count of 10 sends seller_tenth_order, and other counts add
        // nothing.
        val n = prefs.getInt("accepted_orders_count", 0) + 1
        prefs.edit().putInt("accepted_orders_count", n).commit()
        when (prefs.getInt("accepted_orders_count", 0)) {
            1 -> {
                prefs.edit().putBoolean("is_first_order_accepted", true).commit()
                Analytics.track(AnalyticsEvent.seller_first_order, order.detailsForAnalytics())
                achievements.unlock(OrderRepository.Achievement.FIRST_ORDER_ACCEPTED)
            }
            10 -> Analytics.track(AnalyticsEvent.seller_tenth_order, order.detailsForAnalytics())
        }
        // Activation needs at least 3 added products, a first accepted order and no earlier
        // activation, so it fires once. With added_product_count at 3 and the first order
        // accepted, is_merchant_activated is set and seller_active_merchant is sent.
        if (prefs.getInt("added_product_count", 0) >= 3) {
            if (!prefs.getBoolean("is_merchant_activated", false) && prefs.getBoolean("is_first_order_accepted", false)) {
                prefs.edit().putBoolean("is_merchant_activated", true).commit()
                Analytics.track(AnalyticsEvent.seller_active_merchant, emptyMap())
            }
        }
    }

    private fun trackOrderStatusChange(order: Order, status: String, fromStatus: String) {
        // Uses the same demo rule as onOrderAccepted. A missing store name, fulfilment method or
        // payment method is sent as an empty string.
        if (order.isDemoOrder != false) return
        val merchantName = shopPreferences.getMerchant()?.storeName ?: ""
        Analytics.track(
            AnalyticsEvent.ORDER_STATUS_CHANGE,
            mapOf(
                "status" to status,
                "from" to fromStatus,
                "method_fulfilment" to (order.fulfillmentMethod ?: ""),
                "method_payment" to (order.paymentMethod ?: ""),
                "merchant_name" to merchantName,
                "order_number" to order.id
            )
        )
    }

    suspend fun markOrderPaid(orderId: Long): Outcome<Order> {
        return safeCall {
            api.updateOrderPaymentStatus(orderId, mapOf("status" to "PAID"))
        }
    }

    suspend fun markOrderDelivered(orderId: Long): Outcome<Unit> {
        return safeCall {
            val response = api.markOrderViewed(orderId)
            // An unsuccessful response is thrown, so an error status does not read as success.
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    suspend fun performOrderAction(action: String, orderId: Long): Outcome<Order> {
        return safeCall {
            api.markOrderAssisted(orderId, mapOf("action" to action))
        }
    }

    suspend fun updateOrderStatus(orderId: Long, status: String, fromStatus: String): Outcome<Pair<Order, String>> {
        return safeCall {
            // Unlike in cancelOrder and refundOrder, the dismiss here runs inside safeCall, so an
            // exception from it becomes an error outcome.
            orderSync.dismiss(orderId)
            val order = api.updateNextFulfillmentStatus(orderId, mapOf("status" to status))
            sessionLazy.value.startLoading()

            // The message and events follow the status of the returned order, not the requested
            // one. Requesting ACCEPTED and getting back PREPARING still counts as an acceptance
            // and is tracked as "ACCEPTED".
            val message = when (order.fulfillmentStatus) {
                "ACCEPTED", "PREPARING" -> {
                    onOrderAccepted(order)
                    trackOrderStatusChange(order, "ACCEPTED", fromStatus)
                    resources.getString(R.string.msg_order_accepted)
                }
                "PENDING_PICKUP" -> {
                    trackOrderStatusChange(order, "PENDING_PICKUP", fromStatus)
                    resources.getString(R.string.msg_order_ready_for_pickup)
                }
                "SHIPPED" -> {
                    if (order.isDemoOrder == false) {
                        Analytics.track(AnalyticsEvent.seller_detailed_order_ship_click, order.detailsForAnalytics())
                    }
                    trackOrderStatusChange(order, "SHIPPED", fromStatus)
                    resources.getString(R.string.msg_order_shipped)
                }
                "COMPLETED" -> {
                    // For a demo order, the flag, achievement and events are skipped, but the
                    // delivered message is still returned.
                    if (order.isDemoOrder == false) {
                        shopPreferences.preferences.edit().putBoolean("has_completed_orders", true).commit()
                        _hasCompletedOrders.value = true
                        achievements.unlock(OrderRepository.Achievement.FIRST_ORDER_COMPLETED)
                        Analytics.track(AnalyticsEvent.seller_detailed_order_deliver_click, order.detailsForAnalytics())
                        trackOrderStatusChange(order, "COMPLETED", fromStatus)
                    }
                    resources.getString(R.string.msg_order_delivered)
                }
                else -> {
                    // Any other status is tracked under its own name and returns an empty message.
                    trackOrderStatusChange(order, order.fulfillmentStatus, fromStatus)
                    ""
                }
            }

            Pair(order, message)
        }
    }

    suspend fun fetchOrderItems(orderId: Long): Outcome<List<Transaction>> {
        return safeCall {
            api.getOrderRefunds(orderId)
        }
    }

    suspend fun refundOrder(orderId: Long, amount: Double): Outcome<Transaction> {
        // Dismissed before the request, regardless of its outcome.
        orderSync.dismiss(orderId)
        return safeCall {
            val map = mutableMapOf("reason" to "refund")
            // The amount is added only when it is positive, formatted with Double.toString, so
            // 12.5 becomes "12.5". For 0.0 or a negative value, only reason "refund" is sent.
            if (amount > 0.0) {
                map["amount"] = amount.toString()
            }
            api.refundOrder(orderId, map)
        }
    }

    suspend fun changeOrderStatus(orderId: Long, contents: List<Long>, status: OrderProductStatus): Outcome<Order> {
        return safeCall {
            // The status is sent by its enum name, and startLoading runs only after the update
            // returns.
            val result = api.updateOrderContentsStatus(orderId, mapOf("contents" to contents, "status" to status.name))
            sessionLazy.value.startLoading()
            result
        }
    }
}
