/*
 * Turns orders into text marked up with alignment tags ([L], [R], [C]) and font or qrcode tags,
 * and sends it to printers held in a cached list in preferences. That list is kept in step with
 * the server by the fetch, save, delete and availability calls. Print requests arrive over a
 * WebSocket: the listener parses notify messages, fetches the order and emits a PrintData into a
 * shared flow. A single collector started in init drains that flow through printOrder, one job at
 * a time. Results go back over the same socket through sendContentPrinted, and printOrder records
 * successful jobs so a repeated request for the same printer, order and contents is not printed
 * twice.
 */
package app.delivery4

import android.content.Context
import android.util.Log
import api.ApiService
import app.base.ViewUtils
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.parse.DateFormatter.formatDateTime
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import app.core.resource.UuidStore
import app.di4.Outcome
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.data.model.PrintingStatus
import com.garmevia.dralarix.data.model.getName
import com.garmevia.dralarix.data.model.getNameAndPhone
import com.google.gson.reflect.TypeToken
import currency.db.CurrencyDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

/**
 * Handles printing of tickets and receipts.
 */

class PrintManager(
    private val stringProvider: ResourceProvider,
    private val context: Context,
    private val printerStore: ShopPreferences,
    private val preferences: UrlPreferences,
    private val printerApi: ApiService,
    private val printJobRepository: CurrencyDao,
) : CoroutineScope {

    /**
     * One socket print request: the order, the id of the target printer, and the order content ids
     * to include. The deduplication check compares contentIds sorted, so their order does not
     * matter.
     */
    data class PrintData(val order: Order, val printerId: Int, val contentIds: List<Long>)

    /**
     * Every launch in this class runs on this IO scope, because coroutineContext delegates to it.
     * That includes the init collector and the socket callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    override val coroutineContext
        get() = scope.coroutineContext

    /**
     * Set to true in onOpen and to false in onClosed or onFailure. connectWebSocket reads it to
     * decide whether to open a new socket.
     */
    val isConnected = MutableStateFlow(false)
    /**
     * The socket last created by connectWebSocket. sendContentPrinted sends through it, and sends
     * nothing while it is null.
     */
    private var webSocket: WebSocket? = null
    /**
     * A default MutableSharedFlow with no replay and no buffer. Each emit suspends until the
     * collector in init takes the item, so requests are handed over one at a time in emission
     * order.
     */
    private val orderEvents = MutableSharedFlow<PrintData>()

    /**
     * Runs once per instance. The collector awaits printOrder and then waits 1000 ms, so jobs from
     * the socket never print concurrently and start at least a second apart.
     */
    init {
        launch {
            orderEvents.collect {
                printOrder(it)
                delay(1000)
            }
        }
    }

    /**
     * Builds a kitchen ticket holding only the contents listed in data.contentIds. It sends the
     * ticket only to the cached printer whose id equals data.printerId, and only if that printer
     * is available and prints order tickets. If a stored job already matches that printer, order
     * and set of content ids (for example [3,1] matches [1,3]), printing is skipped and the
     * contents are reported as printed. Otherwise a successful send stores the job and reports
     * true, and a failed send reports false. When no cached printer qualifies, nothing is printed
     * or reported.
     */
    suspend fun printOrder(data: PrintData) {
        val order = data.order
        val sb = StringBuilder()
        // fulfillment | shipping line
        sb.append("[L]<b><font size='big'>${order.fulfillmentMethodDisplay} ${
            order.shippingLine?.title?.let { if (it.isNotBlank()) "| $it" else "" } ?: ""
        }</font></b>\n")
        // order number
        val date = formatDateTime(Date())
        // The ticket header shows the current time, whereas buildTicketsAndPrint uses the order or
        // section time.
        sb.append("[L]Order #${order.orderId} | ${order.customer?.getName()} | $date\n")
        // note
        order.note?.takeIf { it.isNotBlank() }?.let {
            // The note block appears only for a non-blank note: a separator, then the note, with a
            // blank line on each side.
            sb.append("[L]________________________________\n[L]\n")
            sb.append("[L]$it\n[L]\n")
        }
        sb.append("[L]________________________________\n")
        // cart items
        order.contents.filter { data.contentIds.contains(it.id) }.forEach { content ->
            sb.append("[L]\n")
            // Trace for quantity 2, product "Burger", variant "Large": "|" + " " + "Large" trims
            // to "| Large", giving "2   Burger| Large". With a null or blank variant, the suffix
            // trims to "" and the line is "2   Burger".
            sb.append(
                "[L]<b>${content.quantity}   ${content.productName}${
                    ((if (content.productVariantName.isNullOrBlank()) "" else "|") + " " + (content.productVariantName ?: "")).trim()
                }</b>\n"
            )
            // Modifier titles are joined with ", " and indented five spaces on their own line. A
            // null or empty modifier list adds no line.
            content.modifiers?.joinToString { it.modifierTitle }?.takeIf { it.isNotBlank() }?.let {
                sb.append("[L]     ").append(it).append('\n')
            }
        }
        // Closing separator plus blank lines, which give paper feed after the ticket.
        sb.append("[L]\n[L]________________________________\n[L]\n[L]\n")

        // Gets the cached printer matching the request id that is marked available and set to
        // print order tickets.
        val sent = getConnectedPrinters().filter {
            it.id == data.printerId && it.isAvailable && it.printOrderTickets
        }

        sent.forEach {
            // This order's content has not been printed by this printer before
            if (printJobRepository.findById(order.id).firstOrNull { job ->
                    job.printerId == it.id && job.orderId == order.id
                            && job.contentIds.sorted() == data.contentIds.sorted()
                } == null) {
                // Destructuring keeps only the success flag from the returned pair.
                val (success) = sendToPrinter(it, sb.toString(), false)
                if (success) {
                    // A printer without an id is stored in the job record as 0.
                    printJobRepository.insert(
                        PrintingStatus(
                            printerId = it.id ?: 0, orderId = order.id,
                            contentIds = data.contentIds
                        )
                    )
                    sendContentPrinted(true, order.id, data.contentIds)
                } else {
                    sendContentPrinted(false, order.id, data.contentIds)
                }
            } else {
                // This order's content has already been printed by this printer
                sendContentPrinted(true, order.id, data.contentIds)
            }
        }
    }

    /**
     * OkHttp calls these methods on its own threads, so any work that suspends is started with
     * launch on this class's scope.
     */
    private val socketListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            isConnected.value = true
            // Right after connecting, asks the server to push unprinted orders, so jobs queued
            // while the app was offline arrive as normal notify messages.
            webSocket.send("{\"type\": \"send_unprinted_orders\"}")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            try {
                val json = JSONObject(text)
                // Only the "send_print_order_notify" type is handled, and every other type is
                // ignored. A missing "type" or "order" throws a JSONException, which the catch
                // below swallows.
                if (json.getString("type") == "send_print_order_notify") {
                    val obj = json.getJSONObject("order")
                    // printer_id and the order id default to 0 when absent.
                    val printerId = json.optInt("printer_id", 0)
                    val orderId = obj.optLong("id", 0)
                    // A missing content_ids array gives an empty list. printOrder then prints a
                    // ticket with no item lines.
                    val contents =
                        (obj.optJSONArray("content_ids") ?: JSONArray()).let { arr ->
                            MutableList(arr.length()) { arr.getLong(it) }
                        }
                    // The order is looked up again through the Koin-provided repository. Only a
                    // Success outcome is queued, and failed fetches are dropped without reporting.
                    launch {
                        val orderRepo = GlobalContext.get().get<OrderRepository>()
                        val order = orderRepo.fetchOrder(orderId)
                        if (order is Outcome.Success) {
                            orderEvents.emit(
                                PrintData(
                                    order = order.data,
                                    printerId = printerId,
                                    contentIds = contents
                                )
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Malformed messages are ignored
            }
        }

        // A clean close only clears the flag. Unlike onFailure, it does not schedule a reconnect.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            isConnected.value = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            isConnected.value = false
            // Retries after 10 s. connectWebSocket checks the feature flag and the printer list
            // again, so retries stop once no cached printer qualifies.
            launch {
                delay(10000)
                connectWebSocket()
            }
        }
    }

    /**
     * Upserts by id. An existing entry is replaced in place and keeps its position, and a new one
     * is appended. The whole list is then persisted, and a connect is attempted because this
     * printer may be the first to qualify.
     */
    fun cachePrinter(printer: Printer) {
        val printers = getConnectedPrinters().toMutableList()
        val existingIndex =
            printers.indexOfFirst { p -> p.id == printer.id }
        if (existingIndex >= 0) {
            printers[existingIndex] = printer
        } else {
            printers.add(printer) // Adds to the end
        }
        printerStore.setConnectedPrinters(printers)
        launch { connectWebSocket() }
    }

    /**
     * Removes the first entry with the same id. The list is written back even when no entry
     * matched.
     */
    fun removeCachedPrinter(printer: Printer) {
        val printers = getConnectedPrinters().toMutableList()
        val existingIndex =
            printers.indexOfFirst { p -> p.id == printer.id }
        if (existingIndex >= 0) {
            printers.removeAt(existingIndex)
        }
        printerStore.setConnectedPrinters(printers)
    }

    /**
     * Reads the JSON stored under "connected_printers", which defaults to "[]". Any parse failure,
     * or a stored JSON null that fails the cast, yields an empty list, so callers never see an
     * exception from here.
     */
    fun getConnectedPrinters(): List<Printer> {
        return try {
            printerStore.gson.fromJson<List<Printer>?>(
                printerStore.preferences.getString(
                    "connected_printers",
                    "[]"
                ),
                object : TypeToken<MutableList<Printer>>() {}.type
            ) as List<Printer>
        } catch (e: Throwable) {
            listOf()
        }
    }

    /**
     * Returns early when the PRINTERS flag is off. It connects only when at least one cached
     * printer is available and prints order tickets, and isConnected is false.
     */
    fun connectWebSocket() {
        if (!FeatureFlags.isEnabled(FeatureFlags.PRINTERS)) return

        val printers = getConnectedPrinters()
        val shouldConnect = printers.any { it.isAvailable && it.printOrderTickets }
        if (shouldConnect && !isConnected.value) {
            val server = preferences.preferences.getString(
                "ws_base_url", "wss://api.service.example/ws/"
            )!!
            val merchant = printerStore.getMerchant()
            // The path is the base URL, then "v1/print-order-notify/", the merchant slug,
            // "/android/" and this device's UUID from UuidStore. The base URL is assumed to end
            // with "/".
            val url = "${server}v1/print-order-notify/" + merchant?.slug + "/android/" +
                    GlobalContext.get().get<UuidStore>().getOrCreateUuid()
            val request = Request.Builder().url(url).build()
            // Uses the OkHttpClient registered in Koin under the "not_secured" qualifier. The new
            // socket replaces the stored reference.
            webSocket = GlobalContext.get().get<OkHttpClient>(
                StringQualifier("not_secured")
            ).newWebSocket(request, socketListener)
        }
    }

    /**
     * Replaces the whole printer cache with the server list, without attempting a connect. Errors
     * map as follows: HTTP 500 and above gives NetworkErrorException; 400 gives HttpErrorException
     * with parsed field errors; other codes give ServerMessageException with the parsed message; a
     * failed parse gives AuthErrorException with the code and HTTP message. Timeouts and unknown
     * hosts give ParseErrorException with the connection text, and anything else is logged and
     * gives an unknown error. The three methods below repeat the same mapping.
     */
    suspend fun fetchPrinters(): Outcome<List<Printer>> {
        return try {
            val response = printerApi.getPrinters()
            printerStore.setConnectedPrinters(response)
            Outcome.Success(response)
        } catch (e: HttpException) {
            val code = e.code()
            if (code >= 500) {
                Outcome.Error(NetworkErrorException(stringProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val errors = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(errors.first, errors.second, code))
                    } else {
                        val mess = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(mess.first, mess.second))
                    }
                } catch (exception: Exception) {
                    Outcome.Error(AuthErrorException("$code ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(stringProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Saves a printer to the server and caches the returned copy with cachePrinter, which may also
     * open the socket.
     */
    suspend fun savePrinter(printer: Printer): Outcome<Printer> {
        return try {
            // Clear the address fields that belong to the other connection type
            val printerToSave =
                if (printer.connectionType == "BLUETOOTH")
                    // A BLUETOOTH printer keeps deviceId and drops ipAddress and port. Any other
                    // connection type keeps its network address and drops deviceId.
                    printer.copy(ipAddress = null, port = null)
                else printer.copy(deviceId = null)
            // An id of null or 0 means a new printer, so createPrinter is used. For example, id 7
            // patches printer 7, while id 0 creates a new one.
            val response = printer.id?.takeIf { it != 0 }?.let {
                printerApi.patchPrinter(it, printerToSave.toRequestBody())
            } ?: run {
                printerApi.createPrinter(printerToSave.toRequestBody())
            }
            cachePrinter(response)
            Outcome.Success(response)
        } catch (e: HttpException) {
            val code = e.code()
            if (code >= 500) {
                Outcome.Error(NetworkErrorException(stringProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val errors = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(errors.first, errors.second, code))
                    } else {
                        val mess = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(mess.first, mess.second))
                    }
                } catch (exception: Exception) {
                    Outcome.Error(AuthErrorException("$code ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(stringProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * The cache entry is removed only after the server confirms. A null id is sent as 0.
     */
    suspend fun deletePrinter(printer: Printer): Outcome<Unit> {
        return try {
            val response = printerApi.deletePrinter(printer.id ?: 0)
            if (!response.isSuccessful) {
                // A non-successful response is rethrown as an HttpException so that it goes
                // through the same error mapping as the other calls.
                throw HttpException(response)
            }
            removeCachedPrinter(printer)
            Outcome.Success(Unit)
        } catch (e: HttpException) {
            val code = e.code()
            if (code >= 500) {
                Outcome.Error(NetworkErrorException(stringProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val errors = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(errors.first, errors.second, code))
                    } else {
                        val mess = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(mess.first, mess.second))
                    }
                } catch (exception: Exception) {
                    Outcome.Error(AuthErrorException("$code ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(stringProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Sends only the is_available field. The printer the server returns replaces the cached entry,
     * and cachePrinter then attempts a connect.
     */
    suspend fun updatePrinterAvailability(
        printer: Printer,
        isAvailable: Boolean
    ): Outcome<Printer> {
        return try {
            val response = printerApi.updatePrinter(
                printer.id ?: 0,
                mapOf("is_available" to isAvailable)
            )
            cachePrinter(response)
            Outcome.Success(response)
        } catch (e: HttpException) {
            val code = e.code()
            if (code >= 500) {
                Outcome.Error(NetworkErrorException(stringProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val errors = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(errors.first, errors.second, code))
                    } else {
                        val mess = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(mess.first, mess.second))
                    }
                } catch (exception: Exception) {
                    Outcome.Error(AuthErrorException("$code ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(stringProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(stringProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Runs the print on the IO dispatcher. Any exception from PrintReceiptLambda becomes false, so
     * callers get a per-printer result instead of a thrown error. The pair echoes back the printer
     * it was given.
     */
    suspend fun sendToPrinter(
        printer: Printer, text: String, isReceipt: Boolean
    ): Pair<Boolean, Printer> {
        val isSuccess = runCatching {
            withContext(Dispatchers.IO) {
                PrintReceiptLambda(
                    escPosPayload = text,
                    printer = printer,
                    printManager = this@PrintManager,
                    isReceipt = isReceipt
                ).invoke()
            }
        }.isSuccess
        return Pair(isSuccess, printer)
    }

    /**
     * Receipt printed on every available receipt printer.
     * Returns Pair of result (T/F) for each sent printer.
     */
    suspend fun buildReceipt(order: Order): MutableList<Pair<Boolean, Printer>> {
        // The receipt shows a shop header, order number with creation time, customer, shipping
        // address, payment, priced items, totals and a footer. It is sent to every available
        // receipt printer, with no job record and no status message over the socket.
        val sb = StringBuilder()
        // shop header
        sb.append("[L]<b><font size='big'>Receipt from ${printerStore.getMerchant()?.storeName}</font></b>")
        sb.append("\n[L]\n")
        // order number
        sb.append("[L]Order #${order.orderId} | ${formatDateTime(order.createdDate)}")
        sb.append("\n[L]________________________________\n[L]\n[L]Customer\n")
        sb.append("[L]<b>${order.customer?.getNameAndPhone()}</b>\n")
        order.shippingAddress?.line()?.let { sb.append("[L]<b>$it</b>\n") }
        sb.append("[L]\n[L]Payment\n")
        sb.append("[L]<b>${order.payment}</b>")
        sb.append("\n[L]\n[L]________________________________\n")
        // cart items
        order.contents.forEach { content ->
            val variantName = content.productVariantName?.takeIf { it.isNotBlank() }
                ?.let { " | $it" } ?: ""
            // Trace: "Burger" with variant "Large" gives "Burger  | Large" (two spaces). Without a
            // variant it gives "Burger " with a trailing space.
            val name = content.productName + " " + variantName
            val modifiers = content.modifiers?.joinToString {
                it.modifierTitle
            }?.takeIf { it.isNotBlank() }?.let {
                "| $it"
            } ?: ""
            // Each item puts the name on the left and its price on the right. The next line holds
            // the localized quantity plural, followed by modifiers prefixed with "| ".
            sb.append(
                "[L]\n" +
                        "[L]<b>${name}</b>" +
                        "[R]${ViewUtils.formatCurrency(content.price.toDouble(), GlobalContext.get().get<Currency2>())}\n" +
                        "[L]${stringProvider.getQuantityString(R.plurals.units, content.quantity) + " " + modifiers}\n"
            )
        }
        sb.append("[L]\n[L]________________________________\n[L]\n")
        sb.append(
            "[L]Subtotal [R]" + ViewUtils.formatCurrency(
                order.subtotalAmount.toDouble(),
                GlobalContext.get().get<Currency2>()
            )
        ).append('\n')
        // A discount line appears only when the discount has a non-blank title.
        order.orderDiscount?.let {
            if (!it.title.isNullOrBlank())
                sb.append(
                    "[L]Discount(${it.title}) [R]${
                        ViewUtils.formatCurrency(it.amount, GlobalContext.get().get<Currency2>())
                    }\n"
                )
        }
        // A tax line appears only when taxTitle is set. When taxes are included, it shows the
        // "included" text instead of an amount.
        order.taxTitle?.let {
            val taxAmount = if (order.taxesIncluded) stringProvider.getString(R.string.order_detail_tax_included)
            else ViewUtils.formatCurrency(order.taxAmount, GlobalContext.get().get<Currency2>())
            sb.append("[L]$it [R]$taxAmount\n")
        }
        order.charges.forEach {
            sb.append(
                "[L]${it.title} [R]${
                    ViewUtils.formatCurrency(it.amount, GlobalContext.get().get<Currency2>())
                }\n"
            )
        }

        // The delivery line appears only for the "DELIVERY" fulfillment method. The
        // quote-after-order text takes precedence over the amount, and an amount of 0.0 prints the
        // free-shipping text.
        if (order.fulfillmentMethod == "DELIVERY") {
            val delivery = order.shippingAmount.toDouble()
            val quotedDelivery = order.shippingLine?.shippingType == Order.ShippingType.QUOTE_AFTER_ORDER
            val deliveryText = when {
                quotedDelivery -> stringProvider.getString(R.string.delivery_type_quoted_after_order)
                delivery == 0.0 -> stringProvider.getString(R.string.shipping_free_text)
                else -> ViewUtils.formatCurrency(delivery, GlobalContext.get().get<Currency2>())

            }
            sb.append("[L]Delivery [R]${deliveryText}\n")
        }
        sb.append(
            "[L]<b><font size='big'>Total</font></b> [R]<b><font size='big'>" +
                    ViewUtils.formatCurrency(order.amount.toDouble(), GlobalContext.get().get<Currency2>()) +
                    "</font></b>"
        )
        sb.append("\n[L]\n[L]\n")
        // The centered footer shows the shop name, phone, and a QR code of the store URL at size
        // 20.
        sb.append("[C]<b><font size='big'>${printerStore.getMerchant()?.storeName}</font></b>\n")
        sb.append("[C]").append(printerStore.getMerchant()?.phone).append("\n[L]\n")
        sb.append("[C]<qrcode size='20'>${printerStore.getMerchant()?.storeUrl}</qrcode>")
        sb.append("\n[L]\n[L]\n")
        val text = sb.toString()
        // Receipts go to printers that are available and have printReceipts enabled. An empty list
        // returns an empty result.
        val sent = getConnectedPrinters().filter { it.isAvailable }.filter { it.printReceipts }
        return sent.map { sendToPrinter(it, text, true) }.toMutableList()
    }

    /**
     * Tickets for the order contents, optionally limited to one content section.
     * Returns Pair of result (T/F) for each sent printer.
     */
    suspend fun buildTicketsAndPrint(order: Order, sectionId: Int?): MutableList<Pair<Boolean, Printer>> {
        // A null sectionId prints all contents. Otherwise only contents whose sectionId matches
        // are printed.
        val contents = order.contents.filter { sectionId == null || it.sectionId == sectionId }
        val sb = StringBuilder()
        // fulfillment | shipping line
        sb.append("[L]<b><font size='big'>${order.fulfillmentMethodDisplay} ${
            order.shippingLine?.title?.let { if (it.isNotBlank()) "| $it" else "" } ?: ""
        }</font></b>\n")
        // order number
        val date = if (sectionId != null) { // print date of the last added items
            // For a section, the header shows the time of that section, so a ticket for added
            // items carries when they were added.
            order.contentSections?.firstOrNull { it.id == sectionId }?.time?.let { formatDateTime(it) }
        } else formatDateTime(order.createdDate)
        sb.append("[L]Order #${order.orderId} | ${order.customer?.getName()} | $date\n")
        // note
        order.note?.takeIf { it.isNotBlank() }?.let {
            sb.append("[L]________________________________\n[L]\n")
            sb.append("[L]$it\n")
            sb.append("[L]\n")
        }
        sb.append("[L]________________________________\n")
        // cart items
        contents.forEach { content ->
            sb.append("[L]\n")
            sb.append(
                "[L]<b>${content.quantity}   ${content.productName}${
                    ((if (content.productVariantName.isNullOrBlank()) "" else "|") + " " + (content.productVariantName ?: "")).trim()
                }</b>\n"
            )
            content.modifiers?.joinToString { it.modifierTitle }?.takeIf { it.isNotBlank() }?.let {
                sb.append("[L]     ").append(it).append('\n')
            }
        }
        sb.append("[L]\n[L]________________________________\n[L]\n[L]\n")

        // Sends to every available ticket printer, without the printer-id match, deduplication or
        // job record that printOrder uses.
        val sent = getConnectedPrinters().filter { it.isAvailable && it.printOrderTickets }
        val result = sent.map { sendToPrinter(it, sb.toString(), false) }
        // The contents are reported as printed if at least one printer succeeded. If every printer
        // fails, nothing is reported.
        if (result.any { it.first }) {
            // Send to server new items were updated
            sendContentPrinted(true, order.id, contents.map {it.id })
        }
        return result.toMutableList()
    }

    /**
     * Sends an "update_order_content_is_printed" message with the content ids, the order id and
     * the printed flag. If no socket has been created, nothing is sent.
     */
    fun sendContentPrinted(isPrinted: Boolean, orderId: Long, contentIds: List<Long>) {
        webSocket?.send(
            JSONObject(
                mapOf(
                    "type" to "update_order_content_is_printed",
                    "order_content_ids" to contentIds,
                    "order_id" to orderId,
                    "is_printed" to isPrinted
                )
            ).toString()
        )
    }
}
