// Stand-in backend (see BackendServer.kt), the discounts area: a shop's discounts (by code or
// automatic; percent, fixed or free shipping; dates, minimum purchase, limits, on or off) as the
// server keeps them, with the calls the app makes on them: the list with its search, filters by
// method and status, sorting and paging, create (checked as the server checks it), change, delete,
// and a new unused discount code.
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * Keeps every shop's discounts in one map keyed by id, each tagged with its owner, and answers the
 * merchant discount paths: the list with search, filters, ordering and offset paging, plus create,
 * read, change, delete and new-code generation. `create` and `update` merge the request into a
 * field map, taken from `DEFAULTS` or from the stored fields. `check` gathers every field error
 * into one 400, and only a map that passes is normalised and stored. Another shop's id gets the
 * same 404 as an unknown one. `add` creates a discount through `create` and throws if it is
 * refused. `status` is worked out from the dates on each call.
 */
class Discounts(server: BackendServer) : Area(server) {

    /** A discount as the server keeps it: its shop owner and its JSON fields (snake_case, as the app reads them). */
    class Discount(val user: String, val fields: MutableMap<String, Any?>) {
        val id: Long get() = fields["id"] as Long
        operator fun get(key: String) = fields[key]
    }

    /** Every discount by id, of every shop. */
    val discounts = linkedMapOf<Long, Discount>()
    private var nextId = 1L

    /** The discounts of [user]'s shop. */
    fun discountsOf(user: String) = discounts.values.filter { it.user == user }

    override fun answer(call: Call): MockResponse? {
        val path = call.path
        if (!path.startsWith("v1/merchant/discount/")) return null
        val rest = path.removePrefix("v1/merchant/discount/").trimEnd('/')
        return server.withUser(call.request) { user ->
            when {
                call.method == "GET" && rest.isEmpty() -> list(user, call)
                call.method == "POST" && rest.isEmpty() -> create(user, call.json)
                call.method == "POST" && rest == "discount-code" -> newCode(user, call.json)
                else -> {
                    val discount = rest.toLongOrNull()?.let { discounts[it] }?.takeIf { it.user == user }
                        ?: return@withUser server.error(404, mapOf("detail" to "Not found."))
                    when (call.method) {
                        "GET" -> server.ok(discount.fields)
                        "PUT", "PATCH" -> update(discount, call.json)
                        "DELETE" -> { discounts.remove(discount.id); MockResponse().setResponseCode(204) }
                        else -> server.error(405, mapOf("detail" to "Method \"${call.method}\" not allowed."))
                    }
                }
            }
        }
    }

    /** The shop owner made a discount earlier (on the web): [fields] as the app sends them, dates as Date; checked as [create] checks it. */
    fun add(user: String, vararg fields: Pair<String, Any?>): Discount = synchronized(server) {
        val json = server.gson.toJsonTree(fields.associate { (key, value) -> key to ((value as? Date)?.let { FORMAT.get()!!.format(it) } ?: value) }).asJsonObject
        create(user, json).also { require(it.status.endsWith(" 200 OK")) { it.getBody()?.readUtf8().orEmpty() } }
        discounts.values.last()
    }

    private fun create(user: String, json: JsonObject): MockResponse {
        val fields = DEFAULTS.toMutableMap()
        json.entrySet().filter { it.key in EDITABLE }.forEach { (key, value) -> fields[key] = server.gson.fromJson(value, Any::class.java) }
        check(user, fields, null)?.let { return it }
        fields.putAll(mapOf("id" to nextId++, "used_count" to 0, "sales_generated" to null, "created_date" to FORMAT.get()!!.format(Date())))
        val discount = Discount(user, normalise(fields))
        discounts[discount.id] = discount
        return server.ok(discount.fields)
    }

    private fun update(discount: Discount, json: JsonObject): MockResponse {
        val unknown = json.keySet() - EDITABLE
        if (unknown.isNotEmpty()) return server.error(400, unknown.associateWith { listOf("This field can't be changed.") })
        val fields = discount.fields.toMutableMap()
        json.entrySet().forEach { (key, value) -> fields[key] = server.gson.fromJson(value, Any::class.java) }
        check(discount.user, fields, discount.id)?.let { return it }
        discount.fields.putAll(normalise(fields))
        return server.ok(discount.fields)
    }

    /** What the server refuses in a discount: the errors by field, or null when it is fine. */
    private fun check(user: String, fields: Map<String, Any?>, id: Long?): MockResponse? {
        val errors = mutableMapOf<String, List<String>>()
        val method = fields["discount_apply_type"]
        val type = fields["discount_type"]
        val amount = (fields["amount"] as? Number)?.toDouble() ?: 0.0
        if (method !in listOf("CODE", "AUTOMATIC")) errors["discount_apply_type"] = listOf("\"$method\" is not a valid choice.")
        if (type !in listOf("PERCENT", "FIXED", "FREE_SHIPPING")) errors["discount_type"] = listOf("\"$type\" is not a valid choice.")
        if (fields["applies_to"] !in listOf("ALL_PRODUCTS", "PRODUCTS", "COLLECTIONS")) errors["applies_to"] = listOf("\"${fields["applies_to"]}\" is not a valid choice.")
        val code = (fields["code"] as? String).orEmpty().trim()
        if (method == "CODE") {
            when {
                !code.matches(Regex("[A-Za-z0-9_-]+")) -> errors["code"] = listOf("Use letters, digits, - and _ only.")
                discountsOf(user).any { it.id != id && (it["code"] as String).equals(code, ignoreCase = true) } ->
                    errors["code"] = listOf("A discount with this code already exists.")
            }
        }
        if (method == "AUTOMATIC" && (fields["title"] as? String).isNullOrBlank()) errors["title"] = listOf("This field may not be blank.")
        if (type == "PERCENT" && (amount <= 0 || amount > 100)) errors["amount"] = listOf("A percent discount is between 1 and 100.")
        if (type == "FIXED" && amount <= 0) errors["amount"] = listOf("Ensure this value is greater than 0.")
        val start = date(fields["start_date"])
        val end = date(fields["end_date"])
        if (start == null) errors["start_date"] = listOf("This field is required.")
        if (start != null && end != null && !end.after(start)) errors["end_date"] = listOf("The end date must be after the start date.")
        if ((fields["minimum_purchase_amount"] as? Number)?.toDouble()?.let { it < 0 } == true) errors["minimum_purchase_amount"] = listOf("Ensure this value is 0 or more.")
        if (fields["limit_to_total_uses"] == true && ((fields["number_of_users"] as? Number)?.toInt() ?: 0) <= 0) {
            errors["number_of_users"] = listOf("Give the number of uses.")
        }
        if (fields["is_active"] !is Boolean) errors["is_active"] = listOf("Must be a valid boolean.")
        return if (errors.isEmpty()) null else server.error(400, errors)
    }

    /** Numbers back to the whole numbers the app reads; the code in capitals. */
    private fun normalise(fields: MutableMap<String, Any?>): MutableMap<String, Any?> = fields.apply {
        listOf("amount", "minimum_purchase_amount", "minimum_quantity_item", "number_of_users", "used_count")
            .forEach { key -> (this[key] as? Number)?.let { this[key] = it.toInt() } }
        this["code"] = (this["code"] as? String).orEmpty().trim().uppercase()
    }

    private fun list(user: String, call: Call): MockResponse {
        val params = call.request.requestUrl!!
        val search = call.query("search").orEmpty().trim().lowercase()
        val methods = params.queryParameterValues("discount_apply_type").filterNotNull()
        val statuses = params.queryParameterValues("status").filterNotNull()
        val active = call.query("is_active")?.toBooleanStrictOrNull()
        val matching = discountsOf(user).filter { discount ->
            (search.isEmpty() || listOf(discount["code"], discount["title"]).any { search in it.toString().lowercase() }) &&
                (methods.isEmpty() || discount["discount_apply_type"] in methods) &&
                (statuses.isEmpty() || status(discount) in statuses) && (active == null || discount["is_active"] == active)
        }
        val far = Date(Long.MAX_VALUE)
        val sorted = when (val ordering = call.query("ordering").orEmpty().ifEmpty { "last_created" }) {
            "last_created" -> matching.sortedByDescending { it.id }
            "start_date_asc" -> matching.sortedBy { date(it["start_date"]) }
            "start_date_desc" -> matching.sortedByDescending { date(it["start_date"]) }
            "end_date_asc" -> matching.sortedBy { date(it["end_date"]) ?: far }
            "end_date_desc" -> matching.sortedByDescending { date(it["end_date"]) ?: far }
            else -> return server.error(400, mapOf("ordering" to listOf("\"$ordering\" is not a valid ordering.")))
        }
        val offset = call.query("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val next = if (offset + limit < sorted.size) params.newBuilder().setQueryParameter("offset", (offset + limit).toString()).build().toString() else null
        return server.ok(mapOf("count" to sorted.size, "next" to next, "results" to sorted.drop(offset).take(limit).map { it.fields }))
    }

    /** A discount's status now: expired past its end, scheduled before its start, disabled when off, else active. */
    fun status(discount: Discount): String {
        val now = Date()
        return when {
            date(discount["end_date"])?.before(now) == true -> "EXPIRED"
            date(discount["start_date"])?.after(now) == true -> "SCHEDULED"
            discount["is_active"] != true -> "DISABLED"
            else -> "ACTIVE"
        }
    }

    /** A code that none of the shop's discounts has, made from the discount's [amount]. */
    private fun newCode(user: String, json: JsonObject): MockResponse {
        val amount = json.get("amount")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        if (amount < 0) return server.error(400, mapOf("amount" to listOf("Ensure this value is 0 or more.")))
        val taken = discountsOf(user).map { it["code"] as String }.toSet()
        val code = generateSequence { "SAVE$amount" + (1..4).map { CODE_LETTERS[Random.nextInt(CODE_LETTERS.length)] }.joinToString("") }.first { it !in taken }
        return server.ok(mapOf("code" to code))
    }

    private fun date(value: Any?): Date? = (value as? String)?.let { FORMAT.get()!!.parse(it) }

    private companion object {
        val FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US) }
        const val CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val DEFAULTS = mapOf<String, Any?>(
            "title" to "", "discount_apply_type" to "CODE", "discount_type" to "PERCENT", "applies_to" to "ALL_PRODUCTS", "code" to "",
            "amount" to 0, "start_date" to null, "end_date" to null, "minimum_requirements" to "MINIMUM_PURCHASE_AMOUNT",
            "minimum_purchase_amount" to 0, "minimum_quantity_item" to 1, "limit_to_one_use_per_customer" to false,
            "limit_to_total_uses" to false, "number_of_users" to 0, "is_active" to true,
        )
        val EDITABLE = DEFAULTS.keys
    }
}
