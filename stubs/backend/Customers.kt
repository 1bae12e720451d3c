// Stand-in backend (see BackendServer.kt), the customers area: a shop's customers as the server
// makes them from the orders it holds (stubs/backend/Orders.kt): whoever placed orders, one
// customer per phone number, with their order count and total, the address of their last order
// and its province; the customer list with its filters, sorting, search and paging, one customer,
// the provinces to filter by, the customers export, and each customer's loyalty points history,
// with the shop's adjustments of the points (added, or set as the balance).
// A test plays the customer with [placeOrder] (an order with a delivery address) and the online
// store's loyalty programme with [addLoyalty].
package backend

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Customers(server: BackendServer) : Area(server) {

    /** A delivery address as the customer types it at checkout. */
    data class Address(val address1: String, val city: String, val province: String, val postalCode: String = "", val country: String = "PH")

    /** One loyalty transaction of a customer: points earned, redeemed or changed, with its order. */
    class LoyaltyEntry(val id: Long, val customerId: Long, val type: String, val points: Double, val order: Orders.Order?, val note: String, val created: Date)

    /** Every loyalty transaction, oldest first. */
    val loyalty = mutableListOf<LoyaltyEntry>()
    private var nextLoyaltyId = 1L

    /** Exports the app asked for: the shop owner, the period and the address the file goes to. */
    val exports = mutableListOf<Map<String, String?>>()

    /** Places an order in [user]'s shop as a customer does, delivered to [address] (see [Orders.placeOrder]). */
    fun placeOrder(user: String, items: List<Orders.Item>, buyer: Orders.Buyer, address: Address? = null, created: Date = Date()): Orders.Order =
        synchronized(server) {
            server.orders.placeOrder(user, items, buyer, created = created).also { order ->
                order.fields["shipping_address"] = address?.let {
                    mapOf("is_default" to true, "country" to it.country, "address1" to it.address1, "address2" to "", "city" to it.city,
                        "first_name" to buyer.firstName, "last_name" to buyer.lastName, "phone" to buyer.phone, "barangay_name" to null,
                        "postal_code" to it.postalCode, "province_name" to it.province, "region_name" to null)
                }
            }
        }

    /** The online store's loyalty programme records [points] for the customer of [order] ([type] EARN, REDEEM or ADJUST). */
    fun addLoyalty(order: Orders.Order, type: String, points: Double, note: String = ""): LoyaltyEntry = synchronized(server) {
        require(type in LOYALTY_TYPES) { "Unknown loyalty transaction $type" }
        val customer = customersOf(order.user).first { order in it.orders }
        // The order says what its customer earned on it.
        if (type == "EARN") order.fields["loyalty_points_earned"] = ((order["loyalty_points_earned"] as Double?) ?: 0.0) + points
        LoyaltyEntry(nextLoyaltyId++, customer.id, type, points, order, note, Date()).also { loyalty.add(it) }
    }

    /** A customer: who placed [orders] (oldest first) in a shop. */
    inner class Customer(val orders: List<Orders.Order>) {
        val id: Long get() = orders.first().id
        private val last get() = orders.last()
        val firstName get() = last["customer_first_name"] as String
        val lastName get() = last["customer_last_name"] as String
        val phone get() = last["customer_phone"] as String
        val email get() = last["customer_email"] as String
        val address get() = orders.lastOrNull { it["shipping_address"] != null }?.get("shipping_address") as Map<*, *>?
        val province get() = address?.get("province_name") as String?
        val sum get() = orders.sumOf { (it["amount"] as String).toDouble() }
        val created get() = orders.first()["created_date"] as String
        val lastOrderDate get() = last["created_date"] as String
        val type get() = if (orders.size > 1) "RECURRING" else "ONE_TIME"
        val history get() = loyalty.filter { it.customerId == id }

        /** The points left: earned and adjusted less redeemed. */
        val points get() = history.sumOf { if (it.type == "REDEEM") -it.points else it.points }

        fun json(): Map<String, Any?> = mapOf(
            "id" to id, "first_name" to firstName, "last_name" to lastName, "phone_number" to phone, "email" to email,
            "last_address" to address, "customer_type" to mapOf("value" to type, "label" to TYPES[type]),
            "is_guest_customer" to false, "orders" to mapOf("total" to orders.size, "sum" to sum), "created_date" to created,
            "loyalty_program" to history.takeIf { it.isNotEmpty() }?.let { entries ->
                mapOf("points" to points, "sales_generated" to entries.filter { it.type == "REDEEM" }.mapNotNull { it.order }.distinct()
                    .sumOf { (it["amount"] as String).toDouble() })
            },
        )
    }

    /** The customers of [user]'s shop: one per phone number that placed orders there (the demo order's buyer isn't one). */
    fun customersOf(user: String): List<Customer> =
        server.orders.ordersOf(user).filter { it["is_demo_order"] != true }.sortedBy { it.id }.groupBy { it["customer_phone"] }.values.map { Customer(it) }

    override fun answer(call: Call): MockResponse? {
        syncOrders()
        val path = call.path
        if (!path.startsWith("v1/ecommerce/customers/")) return null
        val rest = path.removePrefix("v1/ecommerce/customers/").trimEnd('/')
        return server.withUser(call.request) { user ->
            val id = rest.substringBefore('/').toLongOrNull()
            when {
                call.method == "GET" && rest.isEmpty() -> list(user, call)
                call.method == "GET" && rest == "available-filters" ->
                    server.ok(mapOf("provinces" to customersOf(user).mapNotNull { it.province }.distinct().sorted().map { mapOf("value" to it, "label" to it) }))
                call.method == "POST" && rest == "export" -> export(user, call)
                id == null -> server.error(404, mapOf("detail" to "Not found."))
                else -> {
                    val customer = customersOf(user).find { it.id == id } ?: return@withUser server.error(404, mapOf("detail" to "Not found."))
                    when ("${call.method} ${rest.substringAfter('/', "")}") {
                        "GET " -> server.ok(customer.json())
                        "GET loyalty-program/history" -> page(call, customer.history.reversed().map(::loyaltyJson))
                        "POST loyalty-program/adjust" -> adjust(customer, call)
                        else -> server.error(405, mapOf("detail" to "Method \"${call.method}\" not allowed."))
                    }
                }
            }
        }
    }

    /** Each order carries its customer as the server gives it: the customer's id, totals and last address. */
    private fun syncOrders() {
        server.orders.orders.values.map { it.user }.distinct().forEach { user ->
            customersOf(user).forEach { customer -> customer.orders.forEach { it.fields["customer"] = customer.json() } }
        }
    }

    private fun list(user: String, call: Call): MockResponse {
        val params = call.request.requestUrl!!
        val search = call.query("search").orEmpty().trim().lowercase()
        val types = params.queryParameterValues("customer_types").filterNotNull()
        val provinces = params.queryParameterValues("provinces").filterNotNull()
        val matching = customersOf(user).filter { customer ->
            (search.isEmpty() || listOf("${customer.firstName} ${customer.lastName}", customer.phone, customer.email).any { search in it.lowercase() }) &&
                (types.isEmpty() || customer.type in types) && (provinces.isEmpty() || customer.province in provinces)
        }
        val ordering = call.query("ordering").orEmpty().ifEmpty { "-created_date" }
        val keys = ordering.split(',')
        if (keys.any { it.removePrefix("-") !in ORDERINGS }) return server.error(400, mapOf("ordering" to listOf("\"$ordering\" is not a valid ordering.")))
        val comparator = keys.map { key ->
            val field: (Customer) -> Comparable<*> = when (key.removePrefix("-")) {
                "created_date" -> { c -> parse(c.created) }
                "latest_order_date" -> { c -> parse(c.lastOrderDate) }
                "first_name" -> { c -> c.firstName.lowercase() }
                "last_name" -> { c -> c.lastName.lowercase() }
                "total_orders_sum" -> { c -> c.sum }
                else -> { c -> c.orders.size }
            }
            if (key.startsWith("-")) compareByDescending(field) else compareBy(field)
        }.reduce { a, b -> a.then(b) }.then(compareBy { it.id })
        return page(call, matching.sortedWith(comparator).map { it.json() })
    }

    /** An offset page of [items], with the address of the next page while there is one. */
    private fun page(call: Call, items: List<Any?>): MockResponse {
        val offset = call.query("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val next = if (offset + limit < items.size) {
            call.request.requestUrl!!.newBuilder().setQueryParameter("offset", (offset + limit).toString()).build().toString()
        } else null
        return server.ok(mapOf("count" to items.size, "next" to next, "results" to items.drop(offset).take(limit)))
    }

    private fun export(user: String, call: Call): MockResponse {
        val email = call.json.get("email")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return server.error(400, mapOf("email" to listOf("Enter a valid email address.")))
        val period = call.json.get("date")?.takeUnless { it.isJsonNull }?.asString
        if (period !in listOf("all", "today", "yesterday", "week", "month")) {
            return server.error(400, mapOf("date" to listOf("\"$period\" is not a valid period.")))
        }
        exports.add(mapOf("user" to user, "date" to period, "email" to email))
        return server.ok(emptyMap<String, Any>())
    }

    /**
     * The shop adjusts [customer]'s points: type ADD adds them to the balance, SET makes them the
     * balance. The history keeps the change as an ADJUST with the shop's note; the answer is the customer.
     */
    private fun adjust(customer: Customer, call: Call): MockResponse {
        val type = call.json.get("type")?.takeUnless { it.isJsonNull }?.asString
        if (type !in listOf("ADD", "SET")) return server.error(400, mapOf("type" to listOf("\"$type\" is not a valid choice.")))
        val points = call.json.get("points")?.takeUnless { it.isJsonNull }?.asDouble
        if (points == null || points < 0.0 || (type == "ADD" && points == 0.0)) {
            return server.error(400, mapOf("points" to listOf("Enter the points to ${if (type == "ADD") "add" else "set"}.")))
        }
        val note = call.json.get("note")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val change = if (type == "ADD") points else points - customer.points
        loyalty.add(LoyaltyEntry(nextLoyaltyId++, customer.id, "ADJUST", change, null, note, Date()))
        return server.ok(customer.json())
    }

    private fun loyaltyJson(entry: LoyaltyEntry): Map<String, Any?> = mapOf(
        "id" to entry.id, "order" to entry.order?.let { mapOf("order_id" to it.id, "order_code" to it["order_id"]) }, "note" to entry.note,
        "status" to "COMPLETED", "status_display" to "Completed", "transaction_type" to entry.type,
        "transaction_type_display" to LOYALTY_TYPES[entry.type], "points" to entry.points, "created_date" to FORMAT.get()!!.format(entry.created),
    )

    private fun parse(date: String): Date = FORMAT.get()!!.parse(date)!!

    private companion object {
        val FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US) }
        val TYPES = mapOf("ONE_TIME" to "One-time", "RECURRING" to "Recurring")
        val ORDERINGS = setOf("created_date", "latest_order_date", "first_name", "last_name", "total_orders_sum", "total_orders_count")
        val LOYALTY_TYPES = mapOf("EARN" to "Earned", "REDEEM" to "Redeemed", "ADJUST" to "Adjusted by the shop")
    }
}
