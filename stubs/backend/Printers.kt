// Stand-in backend (see BackendServer.kt), the printers area: the shop's receipt and ticket
// printers as the server keeps them (v1/pos/printers/: list, create, change, switch on and off,
// delete; a LAN printer needs an IPv4 address and a port, a Bluetooth one a device address, and
// the categories it prints must be the shop's), and the print websocket
// (ws/v1/print-order-notify/<slug>/android/<device>, a MockWebServer upgrade): asked for the
// unprinted orders, or when a customer places an order, it tells the device which items each
// available ticket printer is to print (send_print_order_notify), and keeps the items the device
// reports printed (update_order_content_is_printed).
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class Printers(server: BackendServer) : Area(server) {

    /** A printer as the server keeps it: its owner and its JSON fields (snake_case, as the app's Printer reads them). */
    class StoredPrinter(val user: String, val fields: MutableMap<String, Any?>) {
        val id: Int get() = fields["id"] as Int
        operator fun get(key: String) = fields[key]
    }

    /** Every printer by id, of every shop. */
    val printers = linkedMapOf<Int, StoredPrinter>()
    private var nextId = 1

    /** Order item ids that a device reported printed. */
    val printedContents: MutableSet<Long> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** What the devices sent on the print websocket, in order (the tests read both while devices write). */
    val received: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Open print websockets by shop slug. */
    private val sockets = mutableMapOf<String, MutableList<WebSocket>>()

    init {
        server.orders.placedListeners += { order -> notifyPrinters(server.merchantOf(order.user)["slug"] as? String, listOf(order)) }
    }

    /** The printers of [user]'s shop. */
    fun printersOf(user: String) = printers.values.filter { it.user == user }

    /**
     * Puts a printer in [user]'s shop, as the shop's earlier work would have (for tests' set-up):
     * a LAN printer at [ipAddress] and [port], or a Bluetooth one at [deviceId].
     */
    fun addPrinter(
        user: String, title: String, ipAddress: String? = null, port: Int? = null, deviceId: String? = null,
        tickets: Boolean = true, receipts: Boolean = true, available: Boolean = true, categories: List<Long> = emptyList(),
    ): StoredPrinter = synchronized(server) {
        val printer = StoredPrinter(user, mutableMapOf(
            "id" to nextId++, "title" to title, "connection_type" to (if (deviceId == null) "LAN" else "BLUETOOTH"),
            "ip_address" to ipAddress, "port" to port, "device_id" to deviceId, "brand" to null, "print_order_tickets" to tickets,
            "print_receipts" to receipts, "categories" to categories, "is_available" to available,
        ))
        printers[printer.id] = printer
        printer
    }

    /** Closes the shop's print websockets at once, as a dropped connection does. */
    fun dropSockets() = synchronized(server) {
        sockets.values.flatten().forEach { it.close(1001, null) }
        sockets.clear()
    }

    /** How many print websockets the shop with [slug] has open. */
    fun openSockets(slug: String) = synchronized(server) { sockets[slug].orEmpty().size }

    /** Tells the shop's open print websockets again of its unprinted orders, as on the device's asking. */
    fun notifyUnprinted(slug: String) = synchronized(server) {
        notifyPrinters(slug, server.orders.orders.values.filter { server.merchantOf(it.user)["slug"] == slug })
    }

    override fun answer(call: Call): MockResponse? {
        if (call.path.startsWith("/ws/v1/print-order-notify/")) return socket(call.path.removePrefix("/ws/v1/print-order-notify/").substringBefore('/'))
        if (!call.path.startsWith("v1/pos/printers/")) return null
        val id = call.path.removePrefix("v1/pos/printers/").trimEnd('/')
        return server.withUser(call.request) { user ->
            when {
                id.isEmpty() && call.method == "GET" -> server.ok(printersOf(user).map { json(it) })
                id.isEmpty() && call.method == "POST" -> save(StoredPrinter(user, mutableMapOf()), call.json, creating = true)
                else -> {
                    val printer = id.toIntOrNull()?.let { printers[it] }?.takeIf { it.user == user }
                        ?: return@withUser server.error(404, mapOf("detail" to "Not found."))
                    when (call.method) {
                        "PATCH", "PUT" -> save(printer, call.json, creating = false)
                        "DELETE" -> { printers.remove(printer.id); MockResponse().setResponseCode(204) }
                        else -> server.error(405, mapOf("detail" to "Method \"${call.method}\" not allowed."))
                    }
                }
            }
        }
    }

    /** Stores the fields sent on [printer] once the whole printer is valid; a new printer gets its id. */
    private fun save(printer: StoredPrinter, json: JsonObject, creating: Boolean): MockResponse {
        val values = printer.fields + server.fields(json).filterKeys { it in FIELDS }
        val errors = mutableMapOf<String, List<String>>()
        if (values["title"]?.toString().isNullOrBlank()) errors["title"] = listOf("This field may not be blank.")
        when (values["connection_type"]) {
            "LAN" -> {
                if (values["ip_address"]?.toString()?.matches(IPV4) != true) errors["ip_address"] = listOf("Enter a valid IPv4 address.")
                if ((values["port"] as? Number)?.toInt() !in 1..65535) errors["port"] = listOf("Ensure this value is between 1 and 65535.")
            }
            "BLUETOOTH" -> if (values["device_id"]?.toString()?.matches(MAC) != true) errors["device_id"] = listOf("Enter a valid device address.")
            else -> errors["connection_type"] = listOf("\"${values["connection_type"]}\" is not a valid choice.")
        }
        val categories = (values["categories"] as? List<*>).orEmpty().map { (it as? Number)?.toLong() ?: (it as? Map<*, *>)?.get("id").let { id -> (id as Number).toLong() } }
        categories.firstOrNull { it !in server.products.categories }?.let { errors["categories"] = listOf("Invalid pk \"$it\" - object does not exist.") }
        if (values["is_available"] !is Boolean?) errors["is_available"] = listOf("Must be a valid boolean.")
        if (errors.isNotEmpty()) return server.error(400, errors)
        printer.fields.putAll(values - "categories")
        printer.fields["categories"] = categories
        (printer.fields["port"] as? Number)?.let { printer.fields["port"] = it.toInt() }
        if (creating) {
            printer.fields["id"] = nextId++
            printers[printer.id] = printer
        }
        return server.ok(json(printer))
    }

    /** The printer in the JSON shape of the app's Printer (categories with their titles). */
    private fun json(printer: StoredPrinter) = printer.fields + mapOf(
        "categories" to (printer["categories"] as List<*>).mapNotNull { server.products.categories[it as Long] }.map { mapOf("id" to it.id, "title" to it.title) },
    )

    // region The print websocket
    private fun socket(slug: String): MockResponse {
        if (server.merchantSlugs().none { it == slug }) return server.error(404, mapOf("detail" to "No such shop."))
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(server) { sockets.getOrPut(slug) { mutableListOf() }.add(webSocket) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(server) {
                val message = JsonParser.parseString(text).asJsonObject
                received += message
                when (message.get("type")?.asString) {
                    "send_unprinted_orders" -> notifyPrinters(slug, server.orders.orders.values.filter { server.merchantOf(it.user)["slug"] == slug }, listOf(webSocket))
                    "update_order_content_is_printed" -> if (message.get("is_printed")?.asBoolean == true) {
                        printedContents += message.getAsJsonArray("order_content_ids").map { it.asLong }
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(server) { sockets[slug]?.remove(webSocket) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(server) { sockets[slug]?.remove(webSocket) }
            }
        })
    }

    /**
     * Tells [to] (the shop's open print websockets) which unprinted items of [orders] each
     * available ticket printer of the shop prints: the items whose product is in one of its
     * categories, or every item when it has none.
     */
    private fun notifyPrinters(slug: String?, orders: List<Orders.Order>, to: List<WebSocket> = sockets[slug].orEmpty()) {
        val shopPrinters = printers.values.filter { server.merchantOf(it.user)["slug"] == slug && it["is_available"] == true && it["print_order_tickets"] == true }
        for (order in orders.filter { it["is_archived"] != true && it["fulfillment_status"] !in listOf("CANCELLED", "REJECTED") }) {
            for (printer in shopPrinters) {
                val products = (printer["categories"] as List<*>).flatMap { server.products.categories[it as Long]?.products.orEmpty() }
                val items = order.contents.filter { (it["id"] as Long) !in printedContents && (products.isEmpty() || it["product_id"] in products) }
                if (items.isEmpty()) continue
                val message = server.gson.toJson(mapOf("type" to "send_print_order_notify", "printer_id" to printer.id,
                    "order" to mapOf("id" to order.id, "content_ids" to items.map { it["id"] })))
                to.forEach { it.send(message) }
            }
        }
    }
    // endregion

    private companion object {
        val FIELDS = setOf("title", "connection_type", "ip_address", "port", "device_id", "brand", "print_order_tickets", "print_receipts", "categories", "is_available")
        val IPV4 = Regex("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)")
        val MAC = Regex("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")
    }
}
