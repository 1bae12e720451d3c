/*
 * Keeps a WebSocket open to the shop's order-notify endpoint and turns its JSON messages into flow
 * emissions. connect opens a socket only when a merchant is stored and isConnected is false. The
 * listener updates isConnected on open, close and failure, and after a failure it waits ten
 * seconds and calls connect again. Placed-order ids go to the state flow. Status and content
 * updates go to the shared flow, and status changes away from PENDING are also passed to the alarm
 * controller.
 */
package app.orders3

import org.koin.core.context.GlobalContext
import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import app.di4.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kv.b_2
import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OrderSocketManager(
    private val settings: UrlPreferences,
    private val shopStore: ShopPreferences,
    private val alarmController: NotificationController
) : CoroutineScope {
    var socket: WebSocket? = null
        private set
    /**
     * Backs the CoroutineScope implementation, so the listener's launch calls run on
     * Dispatchers.Default.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Holds the latest placed-order id wrapped in an Event and starts out empty.
     */
    private val orderStatusFlow = MutableStateFlow<Event<Long?>>(Event(null))
    val orderStatusFlowReadOnly = orderStatusFlow as SharedFlow<Event<Long?>>
    /**
     * Has no replay, so ids emitted while nothing is collecting are not kept.
     */
    private val orderEventFlow = MutableSharedFlow<Long?>()
    val orderEventFlowAlias = orderEventFlow as SharedFlow<Long?>

    val isConnected = MutableStateFlow(false)

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            isConnected.value = true
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            isConnected.value = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            isConnected.value = false
            // Retries after ten seconds. Because isConnected is already false, connect opens a new
            // socket if a merchant is still stored.
            launch {
                delay(10000)
                connect()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            try {
                // A parse error, such as a missing order object or id, is caught below and the
                // message is dropped.
                val data = JSONObject(text)
                val order = data.getJSONObject("order")
                val id = order.getLong("id")
                when (data.optString("notify_type") ?: return) {
                    "ORDER_PLACED" -> {
                        launch { orderStatusFlow.emit(Event(id)) }
                    }

                    "STATUS_UPDATED" -> {
                        val status = order.optString("fulfillment_status")!!
                        // Only a move away from PENDING notifies the alarm controller and emits
                        // the update event.
                        if (status != "PENDING") {
                            alarmController.handleStatusChange(id)
                            launch { orderEventFlow.emit(id) }
                        }
                    }

                    "ORDER_UPDATED" -> {
                        launch { orderEventFlow.emit(id) }
                    }
                }
            } catch (e: Throwable) {
                // Malformed messages are ignored.
            }
        }
    }

    fun connect() {
        // Skips the call when no merchant is stored or a connection is already flagged as open.
        if (shopStore.getMerchant() != null && isConnected.value.not()) {
            val baseUrl = settings.preferences.getString(
                "ws_base_url",
                "wss://api.orders.example/ws/"
            )!!
            // The base is joined directly to the path, so it must end with a slash. For example, a
            // base ending in /ws/ and the slug shop1 give .../ws/orders-notify/shop1/.
            val request = Request.Builder().url(
                "${baseUrl}orders-notify/${shopStore.getMerchant()?.slug}/"
            ).build()
            // Selects the OkHttpClient registered under this qualifier in Koin.
            val qualifier = b_2("not_secured")
            val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            socket = koin.get<OkHttpClient>(qualifier).newWebSocket(
                request,
                socketListener
            )
        }
    }
}
