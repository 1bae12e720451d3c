// Stand-in backend (see BackendServer.kt), the orders area: the shop's orders as the server keeps
// them (items, customer, payment, fulfilment status, notes, refunds, archive state), the calls the
// app makes on them (list with its cursor and filters, counts, next status, payment, cancel,
// refund, item status, archive, receipts and waybills as PDF files, courier requests, exports),
// and the order websocket that tells the app of placed and changed orders. A test plays the
// customer with [placeOrder].
package backend

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.net.Socket
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class Orders(server: BackendServer) : Area(server) {

    /** One item of an order: its product's id, title and unit price, and how many. */
    data class Item(val productId: Long, val title: String, val price: Double, val quantity: Int = 1)

    /** Who places an order. */
    data class Buyer(val firstName: String, val lastName: String, val phone: String, val email: String = "")

    /** An order as the server keeps it: its JSON fields (snake_case, as the app reads them) and its refunds. */
    class Order(val user: String, val fields: MutableMap<String, Any?>) {
        val id: Long get() = fields["id"] as Long
        val refunds = mutableListOf<Map<String, Any?>>()
        @Suppress("UNCHECKED_CAST")
        val contents: MutableList<MutableMap<String, Any?>> get() = fields["contents"] as MutableList<MutableMap<String, Any?>>
        operator fun get(key: String) = fields[key]
    }

    /** Every order by id, of every shop. */
    val orders = linkedMapOf<Long, Order>()
    private var nextId = 1L
    private var nextContentId = 1L

    /** Exports the app asked for: what (orders or receipts), the period and the address the file goes to. */
    val exports = mutableListOf<Map<String, String?>>()

    /** Per shop owner: whether delivery and pickup orders can be scheduled. */
    val scheduling = mutableMapOf<String, Pair<Boolean, Boolean>>()

    /** Told of each order a customer places (the printers area prints its ticket). */
    val placedListeners = mutableListOf<(Order) -> Unit>()

    /** Open order websockets by shop slug, and the connections they run on. */
    private val sockets = mutableMapOf<String, MutableList<WebSocket>>()
    private val socketConnections = mutableListOf<Socket>()

    /** The orders of [user]'s shop. */
    fun ordersOf(user: String) = orders.values.filter { it.user == user }

    /**
     * Places an order in [user]'s shop as a customer does in the online store, and tells the app
     * (ORDER_PLACED on the order websocket). [method] is DELIVERY, PICKUP or TABLE_ORDERING; a
     * [courier] order is delivered by the shop's courier (its delivery is still to be requested); a [demo]
     * order is the one placed for a new shop to try.
     */
    fun placeOrder(
        user: String, items: List<Item>, buyer: Buyer, method: String = "DELIVERY", paymentType: String = "COD",
        note: String = "", courier: Boolean = false, scheduledFor: Date? = null, created: Date = Date(),
        demo: Boolean = false,
    ): Order = synchronized(server) {
        require(items.isNotEmpty()) { "An order has at least one item." }
        val id = nextId++
        val customer = mapOf(
            "id" to id, "first_name" to buyer.firstName, "last_name" to buyer.lastName, "phone_number" to buyer.phone,
            "email" to buyer.email, "last_address" to null, "customer_type" to mapOf("value" to "CUSTOMER", "label" to "Customer"),
            "is_guest_customer" to false, "orders" to mapOf("total" to 1, "sum" to 0.0), "created_date" to date(created),
        )
        val shipping = if (method == "DELIVERY") 50.0 else 0.0
        // The courier picks a courier order up at the shop's pickup address, with its instruction.
        val pickup = if (courier) server.delivery.of(user).pickupAddress else null
        val fields = mutableMapOf<String, Any?>(
            "id" to id, "order_id" to (1000 + id).toString(), "customer" to customer,
            "customer_first_name" to buyer.firstName, "customer_last_name" to buyer.lastName,
            "customer_email" to buyer.email, "customer_phone" to buyer.phone, "cancel_reason" to "", "note" to note,
            "payout" to null, "payment_type" to paymentType, "payment_type_display" to PAYMENT_TYPES[paymentType],
            "payment_method" to null, "payment_method_display" to null, "fulfillment_method" to method,
            "fulfillment_method_display" to METHODS[method], "tax_title" to null, "tax_amount" to 0.0, "taxes_included" to true,
            "shipping_amount" to money(shipping), "shipping_address" to null, "pickup_address" to pickup?.let(::orderPickupAddress),
            "shipping_line" to mutableMapOf<String, Any?>(
                "title" to (if (courier) "Courier" else METHODS[method]), "type" to (if (courier) "DRALARIX_DELIVERY" else "FLAT_RATE"),
                "price" to money(shipping), "status" to (if (courier) "PENDING_DELIVERY_REQUEST" else null),
                "status_display" to null, "can_be_resend" to false, "waybill_available" to false,
                "dralarix_delivery_provider" to (if (courier) "courier" else null),
                "dralarix_delivery_provider_display" to (if (courier) "Courier" else null),
                "dralarix_delivery_provider_logo" to (if (courier) "${server.baseUrl}$COURIER_LOGO" else null),
                "pickup_instructions" to pickup?.opt("instruction")?.asString,
            ),
            "is_custom_payment" to false, "created_date" to date(created), "charges" to emptyList<Any>(),
            "contents" to items.map { item ->
                mutableMapOf<String, Any?>(
                    "id" to nextContentId++, "product_id" to item.productId, "product_name" to item.title, "product_sku" to "",
                    "product_variant_name" to "", "product_image_url" to "", "quantity" to item.quantity,
                    "price" to money(item.price), "total_discount" to money(0.0), "total_price" to money(item.price * item.quantity),
                    "product" to null, "modifiers" to emptyList<Any>(), "section_id" to 1, "status" to "PENDING",
                )
            }.toMutableList(),
            "custom_attributes" to emptyList<Any>(), "order_discount" to null, "archived_date" to null, "is_archived" to false,
            "is_scheduled" to (scheduledFor != null), "scheduled_start_date" to scheduledFor?.let(::date),
            "scheduled_end_date" to scheduledFor?.let { date(Date(it.time + 3_600_000)) },
            "tracking_frontend_url" to null, "merchant_phone" to server.merchantOf(user)["phone"], "is_demo_order" to demo,
            "seller_note" to "", "timelines" to mutableListOf<Any>(), "content_sections" to listOf(mapOf("id" to 1, "note" to note, "time" to date(created))),
            "newly_added_contents" to 0, "staff_assistance" to mutableListOf<Any>(),
            "loyalty_points_redeemed" to null, "loyalty_amount_redeemed" to null, "loyalty_points_earned" to null,
        )
        val order = Order(user, fields)
        setFulfilment(order, "PENDING", "Order placed")
        setPayment(order, "PENDING_PAYMENT")
        total(order)
        orders[id] = order
        notify(order, "ORDER_PLACED")
        placedListeners.forEach { it(order) }
        order
    }

    /** The demo order that a shop gets once it is onboarded, to walk through an order's steps. */
    fun placeDemoOrder(user: String): Order = placeOrder(
        user, listOf(Item(0, "Demo product", 150.0, 2), Item(0, "Second demo product", 80.0)),
        Buyer("Demo", "Customer", "+639170000000", "demo.customer@example.com"), note = "A demo order to try", demo = true,
    )

    /** A customer at a table asks for the bill or calls the staff ([action]: ask_bill or call_staff). */
    @Suppress("UNCHECKED_CAST")
    fun askStaff(order: Order, action: String) = synchronized(server) {
        (order["staff_assistance"] as MutableList<Any>).add(mapOf("action" to action, "created_date" to date(Date())))
        notify(order, "ORDER_UPDATED")
    }

    /** The order websockets' connections break (as a dropped connection does); the app is to connect again. */
    fun dropSockets() = synchronized(server) {
        socketConnections.forEach { runCatching { it.close() } }
        socketConnections.clear()
        sockets.clear()
    }

    /** How many order websockets the shop with [slug] has open. */
    fun openSockets(slug: String) = synchronized(server) { sockets[slug].orEmpty().size }

    override fun answer(call: Call): MockResponse? {
        val path = call.path
        if (path.startsWith("/ws/orders-notify/")) return socket(path.removePrefix("/ws/orders-notify/").trimEnd('/'))
        val route = "${call.method} $path"
        val id = ORDER_PATH.find(path)?.groupValues?.get(2)?.toLongOrNull()
        return when {
            route == "GET /$COURIER_LOGO" -> courierLogo()
            route == "GET v1.2/ecommerce/orders/" -> server.withUser(call.request) { list(it, call) }
            route == "GET v1.1/ecommerce/orders/total-by-statuses/" -> server.withUser(call.request) { totals(it) }
            route == "GET v1/ecommerce/orders/available-filters" -> server.withUser(call.request) { server.ok(AVAILABLE_FILTERS) }
            route == "GET v1/merchant/order-scheduling/" -> server.withUser(call.request) { user ->
                val (delivery, pickup) = scheduling[user] ?: (false to false)
                server.ok(mapOf("delivery_scheduling_enabled" to delivery, "pickup_scheduling_enabled" to pickup))
            }
            route == "GET v1/delivery/order/get-pickup-time-slots/" -> server.withUser(call.request) { pickupSlots(call) }
            route == "POST v1/ecommerce/orders/export/" -> server.withUser(call.request) { user ->
                export(user, "orders", call.json.get("date")?.takeUnless { it.isJsonNull }?.asString, call.json)
            }
            route == "POST v1/ecommerce/orders/get-order-receipts/" -> server.withUser(call.request) { user ->
                export(user, "receipts", call.query("date"), call.json)
            }
            id != null -> server.withUser(call.request) { user ->
                val order = orders[id]?.takeIf { it.user == user } ?: return@withUser server.error(404, mapOf("detail" to "Not found."))
                act(order, call.method, ORDER_PATH.find(path)!!.groupValues[3], call)
            }
            else -> null
        }
    }

    // region Actions on one order
    private fun act(order: Order, method: String, action: String, call: Call): MockResponse {
        val json = call.json
        return when ("$method $action") {
            "GET " -> server.ok(order.fields)
            "PUT " -> update(order, json)
            "POST next-fulfillment-status/" -> nextStatus(order, json.get("status")?.asString)
            "POST update-payment-status/" -> {
                val status = json.get("status")?.asString
                if (status !in PAYMENT_STATUSES) return server.error(400, mapOf("status" to listOf("\"$status\" is not a valid choice.")))
                if (order["payment_status"] in listOf("REFUNDED", "PARTIALLY_REFUNDED")) {
                    return server.error(400, mapOf("detail" to "A refunded order's payment can't be changed."))
                }
                setPayment(order, status!!)
                changed(order, "STATUS_UPDATED")
            }
            "POST cancel/" -> cancel(order, json.get("reason")?.asString.orEmpty())
            "POST refund/" -> refund(order, json)
            "GET refunds/" -> server.ok(order.refunds)
            "POST mark-assisted/" -> {
                @Suppress("UNCHECKED_CAST")
                val requests = order["staff_assistance"] as MutableList<Map<String, Any?>>
                if (!requests.removeAll { it["action"] == json.get("action")?.asString }) {
                    return server.error(400, mapOf("action" to listOf("No such request on this order.")))
                }
                changed(order, "ORDER_UPDATED")
            }
            "POST mark-viewed/" -> { order.fields["newly_added_contents"] = 0; MockResponse().setResponseCode(200).setBody("{}") }
            "POST update-contents-status/" -> contentsStatus(order, json)
            "POST delete-contents/" -> deleteContents(order, json)
            "GET download-receipt/" -> pdf("Receipt ${order["order_id"]}", order)
            "GET generate-waybill/" -> {
                if (shippingLine(order)["waybill_available"] != true) return server.error(404, mapOf("detail" to "No waybill for this order yet."))
                pdf("Waybill ${order["order_id"]} ${shippingLine(order)["tracking_id"]}", order)
            }
            "POST create-request-delivery/" -> requestDelivery(order, json)
            else -> server.error(405, mapOf("detail" to "Method \"$method\" not allowed."))
        }
    }

    private fun update(order: Order, json: JsonObject): MockResponse {
        val values = server.fields(json)
        val unknown = values.keys - setOf("seller_note", "is_archived")
        if (unknown.isNotEmpty()) return server.error(400, unknown.associateWith { listOf("This field can't be changed.") })
        (values["seller_note"] as? String)?.let { order.fields["seller_note"] = it.trim() }
        (values["is_archived"] as? Boolean)?.let {
            order.fields["is_archived"] = it
            order.fields["archived_date"] = if (it) date(Date()) else null
        }
        return changed(order, "ORDER_UPDATED")
    }

    /** Moves the order one step on from [current], the status the app last saw; a stale status is refused. */
    private fun nextStatus(order: Order, current: String?): MockResponse {
        val status = order["fulfillment_status"] as String
        if (current != status) return server.error(400, mapOf("status" to listOf("The order is $status now, not $current.")))
        val courier = shippingLine(order)["type"] == "DRALARIX_DELIVERY"
        val next = when (status) {
            "PENDING" -> if (order["fulfillment_method"] == "TABLE_ORDERING") "PREPARING" else "ACCEPTED"
            "ACCEPTED" -> if (courier) return server.error(400, mapOf("detail" to "Request the courier's delivery instead."))
                else if (order["fulfillment_method"] == "PICKUP") "PENDING_PICKUP" else "SHIPPED"
            "PREPARING" -> if (order["fulfillment_method"] == "TABLE_ORDERING") "COMPLETED" else "PENDING_PICKUP"
            "SHIPPED", "PENDING_PICKUP" -> "COMPLETED"
            else -> return server.error(400, mapOf("detail" to "A ${status.lowercase()} order has no next status."))
        }
        if (next == "COMPLETED") order.contents.forEach { it["status"] = "COMPLETED" }
        // A table order's items are being prepared once it is accepted.
        if (next == "PREPARING") order.contents.filter { it["status"] == "PENDING" }.forEach { it["status"] = "PREPARING" }
        setFulfilment(order, next, "Order ${STATUSES[next]!!.lowercase()}")
        return changed(order, "STATUS_UPDATED")
    }

    private fun cancel(order: Order, reason: String): MockResponse {
        val status = order["fulfillment_status"] as String
        if (reason.isBlank()) return server.error(400, mapOf("reason" to listOf("This field may not be blank.")))
        if (status !in listOf("PENDING", "ACCEPTED", "PREPARING")) {
            return server.error(400, mapOf("detail" to "A ${status.lowercase()} order can't be cancelled."))
        }
        order.fields["cancel_reason"] = reason
        setFulfilment(order, if (status == "PENDING") "REJECTED" else "CANCELLED", reason)
        return changed(order, "STATUS_UPDATED")
    }

    /** Refunds [amount] (or what is left) of a paid order; the payment reads refunded, in part or in whole. */
    private fun refund(order: Order, json: JsonObject): MockResponse {
        if (order["payment_status"] !in listOf("PAID", "PARTIALLY_REFUNDED")) {
            return server.error(400, mapOf("detail" to "Only a paid order can be refunded."))
        }
        val left = (order["amount"] as String).toDouble() - order.refunds.sumOf { it["amount"] as Double }
        val amount = json.get("amount")?.asString?.toDoubleOrNull() ?: left
        if (amount <= 0.0 || amount > left + 0.001) {
            return server.error(400, mapOf("amount" to listOf("Refund between 0 and ${money(left)}.")))
        }
        val refund = mapOf("amount" to amount, "created_date" to date(Date()))
        order.refunds.add(refund)
        setPayment(order, if (amount >= left - 0.001) "REFUNDED" else "PARTIALLY_REFUNDED")
        notify(order, "ORDER_UPDATED")
        return server.ok(refund)
    }

    private fun contentsStatus(order: Order, json: JsonObject): MockResponse {
        val ids = json.getAsJsonArray("contents")?.map { it.asLong }.orEmpty()
        val status = json.get("status")?.asString
        if (status !in listOf("PENDING", "PREPARING", "COMPLETED")) {
            return server.error(400, mapOf("status" to listOf("\"$status\" is not a valid choice.")))
        }
        val items = order.contents.filter { it["id"] in ids }
        if (items.isEmpty() || items.size != ids.size) return server.error(400, mapOf("contents" to listOf("Unknown items: $ids")))
        items.forEach { it["status"] = status }
        return changed(order, "ORDER_UPDATED")
    }

    private fun deleteContents(order: Order, json: JsonObject): MockResponse {
        val ids = json.getAsJsonArray("contents")?.map { it.asLong }.orEmpty()
        if (ids.isEmpty() || ids.any { id -> order.contents.none { it["id"] == id } }) {
            return server.error(400, mapOf("contents" to listOf("Unknown items: $ids")))
        }
        if (order.contents.all { it["id"] in ids }) return server.error(400, mapOf("contents" to listOf("An order keeps at least one item.")))
        order.contents.removeAll { it["id"] in ids }
        total(order)
        return changed(order, "ORDER_UPDATED")
    }

    /** Books the courier's pickup on one of the offered slots, for a new or an accepted order; the waybill can be had after. */
    private fun requestDelivery(order: Order, json: JsonObject): MockResponse {
        val line = shippingLine(order)
        if (line["type"] != "DRALARIX_DELIVERY") return server.error(400, mapOf("detail" to "This order isn't delivered by the courier."))
        if (line["status"] !in listOf("PENDING_DELIVERY_REQUEST", "FAILED")) return server.error(400, mapOf("detail" to "The delivery is already requested."))
        if (order["fulfillment_status"] !in listOf("PENDING", "ACCEPTED")) return server.error(400, mapOf("detail" to "This order can no longer be shipped."))
        val day = json.get("pickup_date")?.takeUnless { it.isJsonNull }?.asString
        val time = json.get("pickup_time")?.takeUnless { it.isJsonNull }?.asString
        if (day !in pickupDates()) return server.error(400, mapOf("pickup_date" to listOf("Pick one of the offered dates.")))
        if (time !in PICKUP_TIMES) return server.error(400, mapOf("pickup_time" to listOf("Pick one of the offered times.")))
        line.putAll(mapOf("status" to "PENDING_PICKUP", "status_display" to "Pending pickup", "pickup_date" to date(java.sql.Date.valueOf(day)),
            "pickup_time" to time, "waybill_available" to true, "tracking_id" to "TRK${order.id}${day!!.replace("-", "")}"))
        setFulfilment(order, "SHIPPED", "Courier pickup booked for $day $time")
        return changed(order, "STATUS_UPDATED")
    }
    // endregion

    // region Lists, counts, exports
    private fun list(user: String, call: Call): MockResponse {
        val params = call.request.requestUrl!!
        fun many(name: String) = params.queryParameterValues(name).filterNotNull()
        val search = call.query("search").orEmpty().trim().lowercase()
        val archived = call.query("show_archived_orders") == "true"
        val scheduled = call.query("show_scheduled_orders")?.toBooleanStrictOrNull()
        val since = when (call.query("date")) {
            null -> null
            "today" -> LocalDate.now()
            "yesterday" -> LocalDate.now().minusDays(1)
            "week" -> LocalDate.now().minusDays(7)
            "month" -> LocalDate.now().minusDays(30)
            else -> return server.error(400, mapOf("date" to listOf("\"${call.query("date")}\" is not a valid period.")))
        }
        val matching = ordersOf(user).filter { order ->
            (order["is_archived"] == archived) &&
                (scheduled == null || order["is_scheduled"] == scheduled) &&
                (search.isEmpty() || listOf(order["order_id"], order["customer_first_name"], order["customer_last_name"], order["customer_phone"])
                    .any { it.toString().lowercase().contains(search) } || order.contents.any { it["product_name"].toString().lowercase().contains(search) }) &&
                many("payment_status").let { it.isEmpty() || order["payment_status"] in it } &&
                many("payment_type").let { it.isEmpty() || order["payment_type"] in it } &&
                many("fulfillment_status").let { it.isEmpty() || order["fulfillment_status"] in it } &&
                many("fulfillment_method").let { it.isEmpty() || order["fulfillment_method"] in it } &&
                (call.query("customer")?.toLongOrNull()?.let { (order["customer"] as Map<*, *>)["id"] == it } ?: true) &&
                (since == null || createdOn(order) >= since && (call.query("date") != "yesterday" || createdOn(order) == since))
        }
        val ordering = call.query("ordering") ?: "-created_date"
        val sorted = when (ordering.removePrefix("-")) {
            "order_id" -> matching.sortedBy { it.id }
            "created_date" -> matching.sortedBy { createdAt(it) }
            "amount" -> matching.sortedBy { (it["amount"] as String).toDouble() }
            else -> return server.error(400, mapOf("ordering" to listOf("\"$ordering\" is not a valid ordering.")))
        }.let { if (ordering.startsWith("-")) it.reversed() else it }
        val from = call.query("cursor")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val page = sorted.drop(from).take(limit)
        val next = if (from + limit < sorted.size) {
            params.newBuilder().setQueryParameter("cursor", (from + limit).toString()).build().toString()
        } else null
        return server.ok(mapOf("count" to sorted.size, "next" to next, "results" to page.map { it.fields }))
    }

    /** The shop's orders (not archived) counted by payment and by fulfilment status. */
    private fun totals(user: String): MockResponse {
        val live = ordersOf(user).filter { it["is_archived"] != true }
        return server.ok(mapOf(
            "payment_status" to live.groupingBy { it["payment_status"] as String }.eachCount(),
            "fulfillment_status" to live.groupingBy { it["fulfillment_status"] as String }.eachCount(),
        ))
    }

    private fun export(user: String, what: String, period: String?, json: JsonObject): MockResponse {
        val email = json.get("email")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return server.error(400, mapOf("email" to listOf("Enter a valid email address.")))
        if (period !in listOf("all", "today", "yesterday", "week", "month")) {
            return server.error(400, mapOf("date" to listOf("\"$period\" is not a valid period.")))
        }
        exports.add(mapOf("user" to user, "what" to what, "date" to period, "email" to email))
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody("{}")
    }

    private fun pickupSlots(call: Call): MockResponse {
        if (call.query("provider").isNullOrBlank()) return server.error(400, mapOf("provider" to listOf("This field is required.")))
        return server.ok(mapOf("pickup_dates" to pickupDates(), "pickup_times" to PICKUP_TIMES))
    }

    private fun pickupDates() = (1..3L).map { LocalDate.now().plusDays(it).toString() }
    // endregion

    // region The order websocket
    private fun socket(slug: String): MockResponse {
        if (server.merchantSlugs().none { it == slug }) return server.error(404, mapOf("detail" to "No such shop."))
        server.currentConnection()?.let { socketConnections += it }
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(server) { sockets.getOrPut(slug) { mutableListOf() }.add(webSocket) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(server) { sockets[slug]?.remove(webSocket) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(server) { sockets[slug]?.remove(webSocket) }
            }
        })
    }

    /** Tells the shop's open order websockets what happened to [order]. */
    private fun notify(order: Order, type: String) {
        val slug = server.merchantOf(order.user)["slug"] as? String ?: return
        val message = server.gson.toJson(mapOf("notify_type" to type, "order" to mapOf("id" to order.id, "fulfillment_status" to order["fulfillment_status"])))
        sockets[slug].orEmpty().forEach { it.send(message) }
    }

    private fun changed(order: Order, type: String): MockResponse {
        notify(order, type)
        return server.ok(order.fields)
    }
    // endregion

    @Suppress("UNCHECKED_CAST")
    private fun shippingLine(order: Order) = order["shipping_line"] as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun setFulfilment(order: Order, status: String, text: String) {
        order.fields["fulfillment_status"] = status
        order.fields["fulfillment_status_display"] = STATUSES[status]
        (order["timelines"] as MutableList<Any>).add(mapOf("id" to null, "text" to text, "date" to date(Date()), "contents" to emptyList<String>()))
    }

    private fun setPayment(order: Order, status: String) {
        order.fields["payment_status"] = status
        order.fields["payment_status_display"] = PAYMENT_STATUSES[status]
    }

    private fun total(order: Order) {
        val subtotal = order.contents.sumOf { (it["total_price"] as String).toDouble() }
        order.fields["subtotal_amount"] = money(subtotal)
        order.fields["amount"] = money(subtotal + (order["shipping_amount"] as String).toDouble())
    }

    private fun createdAt(order: Order): Date = FORMAT.get()!!.parse(order["created_date"] as String)!!

    private fun createdOn(order: Order): LocalDate = createdAt(order).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /** A saved pickup address (its places by id, name and code) in an order's fields. */
    private fun orderPickupAddress(saved: JsonObject): Map<String, Any?> {
        fun text(key: String) = saved.opt(key)?.asString
        fun place(key: String, field: String) = saved.getAsJsonObject(key)?.get(field)?.asString
        return mapOf(
            "country" to "PH", "address1" to text("address1"), "address2" to null, "latitude" to text("latitude"),
            "longitude" to text("longitude"), "region_name" to null, "region_code" to null,
            "province_name" to place("province", "name"), "province_code" to place("province", "code"),
            "city" to place("city", "name"), "barangay_name" to place("barangay", "name"),
            "barangay_code" to place("barangay", "code"), "postal_code" to text("postal_code"),
        )
    }

    private fun date(value: Date): String = FORMAT.get()!!.format(value)

    private fun money(value: Double) = String.format(Locale.US, "%.2f", value)

    /** A one-page PDF that names the order and its items, as the server's receipt and waybill files. */
    private fun pdf(title: String, order: Order): MockResponse {
        val lines = listOf(title) + order.contents.map { "${it["quantity"]} x ${it["product_name"]}  ${it["total_price"]}" } + "Total ${order["amount"]}"
        val text = lines.mapIndexed { i, line -> "BT /F1 12 Tf 50 ${760 - 16 * i} Td (${line.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format(Locale.US, "%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody(Buffer().writeUtf8(out.toString()))
    }

    /** The courier's logo, as the server serves it: a small PNG of one plain colour. */
    private fun courierLogo(): MockResponse {
        val image = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = java.awt.Color(0x2E, 0x7D, 0x32); fillRect(0, 0, 48, 48); dispose() }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }

    private companion object {
        /** Where the courier's logo is served, below the server's address. */
        const val COURIER_LOGO = "media/couriers/courier.png"
        val ORDER_PATH = Regex("^(v1|v1\\.1|v1\\.2|v1/delivery/order)/(?:ecommerce/orders/)?(\\d+)/(.*)$")
        val FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US) }
        val STATUSES = mapOf(
            "PENDING" to "Pending", "ACCEPTED" to "Accepted", "PREPARING" to "Preparing", "PENDING_PICKUP" to "Ready for pickup",
            "SHIPPED" to "Shipped", "COMPLETED" to "Completed", "CANCELLED" to "Cancelled", "REJECTED" to "Rejected",
        )
        val PAYMENT_STATUSES = mapOf(
            "PENDING_PAYMENT" to "Pending payment", "PAID" to "Paid", "PARTIALLY_REFUNDED" to "Partially refunded", "REFUNDED" to "Refunded",
        )
        val PAYMENT_TYPES = mapOf("COD" to "Cash on delivery", "ONLINE" to "Online payment")
        val METHODS = mapOf("DELIVERY" to "Delivery", "PICKUP" to "Pickup", "TABLE_ORDERING" to "Table ordering")
        val PICKUP_TIMES = listOf("09:00-12:00", "13:00-17:00")
        val AVAILABLE_FILTERS = mapOf(
            "payment_status" to PAYMENT_STATUSES.map { (value, label) -> mapOf("value" to value, "label" to label) },
            "fulfillment_status" to STATUSES.map { (value, label) -> mapOf("value" to value, "label" to label) },
            "payment_type" to PAYMENT_TYPES.map { (value, label) -> mapOf("value" to value, "label" to label) },
            "fulfillment_method" to METHODS.map { (value, label) -> mapOf("value" to value, "label" to label) },
        )
    }
}
