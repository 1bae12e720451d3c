// Stand-in backend (see BackendServer.kt), extensions area: the shop's extensions (Google
// Analytics, Meta pixel, product reviews) with their settings, and the product reviews that the
// store's customers leave (each names its product and customer as plain data: id, name, image,
// phone; the products themselves are another area's).
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Extensions(server: BackendServer) : Area(server) {

    /** An extension the shop can add: whether it is connected, switched on, and its settings. */
    class Extension(val id: Int, val name: String, val displayName: String, val settingKey: String) {
        var isConnected = false
        var isActive = true
        val settings = linkedMapOf<String, Any?>()
    }

    val extensions = listOf(
        Extension(1, "GOOGLE_ANALYTICS", "Google Analytics", "google_analytics_code"),
        Extension(2, "META_PIXELS", "Meta Pixel", "meta_pixel_id"),
        Extension(3, "PRODUCT_REVIEW", "Product reviews", "is_auto_publish"),
    )

    fun extension(name: String) = extensions.first { it.name == name }

    /** Product reviews by id; each holds its fields as the app reads them (created_date as an Instant). */
    val reviews = linkedMapOf<Long, MutableMap<String, Any?>>()
    private var nextReviewId = 1L

    /** A review that a customer leaves on the store (pending until the shop publishes it, unless auto-publish is on). */
    fun addReview(productId: Long, productName: String, customerName: String, customerPhone: String?, rate: Int, text: String,
                  created: Instant = Instant.now()): Long {
        require(rate in 1..5) { "rate must be 1 to 5" }
        val reviewsOn = extension("PRODUCT_REVIEW").let { it.isConnected && it.isActive }
        val status = if (reviewsOn && extension("PRODUCT_REVIEW").settings["is_auto_publish"] == true) "PUBLISHED" else "PENDING"
        val id = nextReviewId++
        reviews[id] = mutableMapOf(
            "id" to id, "product" to productId, "product_image" to null, "product_name" to productName,
            "order_content" to null, "is_author" to false, "customer_name" to customerName, "customer_phone" to customerPhone,
            "rate" to rate, "status" to status, "text" to text, "created_date" to created,
        )
        return id
    }

    override fun answer(call: Call): MockResponse? = when {
        call.path.startsWith("v1/merchant/extensions/") -> server.withUser(call.request) { extensionCall(call) }
        call.path.startsWith("v1.4/ecommerce/product-reviews/") -> server.withUser(call.request) { reviewCall(call) }
        else -> null
    }

    // region Extensions
    private fun extensionCall(call: Call): MockResponse {
        val idPart = call.path.removePrefix("v1/merchant/extensions/").trimEnd('/')
        if (idPart.isEmpty()) return when (call.method) {
            "GET" -> server.ok(extensions.map {
                mapOf("id" to it.id, "name" to it.name, "display_name" to it.displayName, "is_available" to true,
                    "is_connected" to it.isConnected, "is_merchant_enabled" to it.isActive)
            })
            "POST" -> connectOrDisconnect(call.json)
            else -> notAllowed()
        }
        val extension = extensions.find { it.id.toString() == idPart } ?: return notFound()
        return when (call.method) {
            "GET" -> if (extension.isConnected) server.ok(settingsOf(extension)) else notConnected()
            "PUT" -> update(extension, call.json)
            else -> notAllowed()
        }
    }

    /** POST v1/merchant/extensions/ {id, action: connect | disconnect, settings}. */
    private fun connectOrDisconnect(json: JsonObject): MockResponse {
        val extension = extensions.find { it.id == json.get("id")?.asNumberOrNull()?.toInt() } ?: return notFound()
        return when (val action = json.get("action")?.asStringOrNull()) {
            "connect" -> {
                val settings = json.getAsJsonObject("settings") ?: JsonObject()
                refused(extension, settings, required = true)?.let { return it }
                extension.settings.clear()
                extension.settings.putAll(server.fields(settings) - "is_active")
                extension.isActive = settings.get("is_active")?.asBooleanOrNull() ?: true
                extension.isConnected = true
                server.ok(settingsOf(extension))
            }
            "disconnect" -> {
                if (!extension.isConnected) return notConnected()
                extension.isConnected = false
                extension.isActive = true
                extension.settings.clear()
                server.ok(emptyMap<String, Any>())
            }
            else -> server.error(400, mapOf("action" to listOf("\"$action\" is not a valid choice.")))
        }
    }

    /** PUT v1/merchant/extensions/{id}/: is_active and the extension's own setting; answers all its settings. */
    private fun update(extension: Extension, json: JsonObject): MockResponse {
        if (!extension.isConnected) return notConnected()
        refused(extension, json, required = false)?.let { return it }
        json.get("is_active")?.asBooleanOrNull()?.let { extension.isActive = it }
        json.get(extension.settingKey)?.let { extension.settings[extension.settingKey] = server.gson.fromJson(it, Any::class.java) }
        return server.ok(settingsOf(extension))
    }

    /** The answer refusing [settings] for [extension], or null when they are well formed. */
    private fun refused(extension: Extension, settings: JsonObject, required: Boolean): MockResponse? {
        val active = settings.get("is_active")
        if (active != null && active.asBooleanOrNull() == null) return server.error(400, mapOf("is_active" to listOf("Must be a valid boolean.")))
        val value = settings.get(extension.settingKey)
        if (value == null || value.isJsonNull) {
            return if (required) server.error(400, mapOf(extension.settingKey to listOf("This field is required."))) else null
        }
        val message = when (extension.name) {
            "GOOGLE_ANALYTICS" -> value.asStringOrNull().orEmpty().trim().let {
                when {
                    it.isEmpty() -> "This field may not be blank."
                    !it.matches(Regex("G-[A-Z0-9]{4,}|UA-\\d+-\\d+")) -> "Enter a valid measurement ID (G-XXXXXXX)."
                    else -> null
                }
            }
            "META_PIXELS" -> value.asStringOrNull().orEmpty().trim().let {
                when {
                    it.isEmpty() -> "This field may not be blank."
                    !it.matches(Regex("\\d{10,20}")) -> "Enter a valid pixel ID (digits only)."
                    else -> null
                }
            }
            else -> if (value.asBooleanOrNull() == null) "Must be a valid boolean." else null
        }
        return message?.let { server.error(400, mapOf(extension.settingKey to listOf(it))) }
    }

    private fun settingsOf(extension: Extension): Map<String, Any?> = extension.settings + ("is_active" to extension.isActive)

    private fun notConnected() = server.error(400, mapOf("detail" to "This extension is not connected."))
    // endregion

    // region Product reviews
    private fun reviewCall(call: Call): MockResponse {
        val rest = call.path.removePrefix("v1.4/ecommerce/product-reviews/").trimEnd('/')
        if (rest == "get-product-reviews-info") {
            if (call.method != "GET") return notAllowed()
            val rates = reviews.values.map { it["rate"] as Int }
            return server.ok(mapOf("avg_rate" to if (rates.isEmpty()) 0.0 else rates.average(), "total_count" to rates.size))
        }
        if (rest.isEmpty()) return if (call.method == "GET") listReviews(call) else notAllowed()
        val review = rest.toLongOrNull()?.let { reviews[it] } ?: return notFound()
        return when (call.method) {
            "GET" -> server.ok(json(review))
            "PUT" -> {
                val status = call.json.get("status")?.asStringOrNull()
                if (status !in STATUSES) return server.error(400, mapOf("status" to listOf("\"$status\" is not a valid choice.")))
                review["status"] = status
                server.ok(json(review))
            }
            "DELETE" -> { reviews.remove(review["id"]); MockResponse().setResponseCode(204) }
            else -> notAllowed()
        }
    }

    /** GET v1.4/ecommerce/product-reviews/: search, ordering, status, rate and date (today, week, month) filters, offset and limit. */
    private fun listReviews(call: Call): MockResponse {
        val url = call.request.requestUrl!!
        val statuses = url.queryParameterValues("status").filterNotNull().filter { it.isNotEmpty() }
        val unknown = statuses - STATUSES.toSet()
        if (unknown.isNotEmpty()) return server.error(400, mapOf("status" to listOf("\"${unknown.first()}\" is not a valid choice.")))
        val rates = url.queryParameterValues("rate").filterNotNull().filter { it.isNotEmpty() }.map {
            it.toIntOrNull()?.takeIf { rate -> rate in 1..5 } ?: return server.error(400, mapOf("rate" to listOf("\"$it\" is not a valid choice.")))
        }
        val since = when (val date = call.query("date").orEmpty()) {
            "" -> null
            "today" -> LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
            "week" -> Instant.now().minus(Duration.ofDays(7))
            "month" -> Instant.now().minus(Duration.ofDays(30))
            else -> return server.error(400, mapOf("date" to listOf("\"$date\" is not a valid choice.")))
        }
        val search = call.query("search").orEmpty().trim().lowercase()
        var found = reviews.values.filter { review ->
            (statuses.isEmpty() || review["status"] in statuses) &&
                (rates.isEmpty() || review["rate"] in rates) &&
                (since == null || !(review["created_date"] as Instant).isBefore(since)) &&
                (search.isEmpty() || listOf("customer_name", "product_name", "text").any { (review[it] as? String)?.lowercase()?.contains(search) == true })
        }
        val ordering = call.query("ordering").orEmpty().ifEmpty { "-created_date" }
        val field = ordering.removePrefix("-")
        if (field !in listOf("created_date", "rate", "customer_name")) {
            return server.error(400, mapOf("ordering" to listOf("\"$ordering\" is not a valid ordering.")))
        }
        found = found.sortedWith(compareBy { it[field] as Comparable<*>? })
        if (ordering.startsWith("-")) found = found.reversed()
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val page = found.drop(offset).take(limit)
        val next = if (offset + limit < found.size) url.newBuilder().setQueryParameter("offset", "${offset + limit}").build().toString() else null
        return server.ok(mapOf("count" to found.size, "next" to next, "results" to page.map(::json)))
    }

    /** A review as the app reads it (the date in the app's Gson date format). */
    private fun json(review: Map<String, Any?>): Map<String, Any?> =
        review + ("created_date" to DATE_FORMAT.get()!!.format(Date.from(review["created_date"] as Instant)))
    // endregion

    private fun notFound() = server.error(404, mapOf("detail" to "Not found."))
    private fun notAllowed() = server.error(405, mapOf("detail" to "Method not allowed."))

    private fun JsonElement.asStringOrNull(): String? = if (isJsonPrimitive && asJsonPrimitive.isString) asString else null
    private fun JsonElement.asBooleanOrNull(): Boolean? = if (isJsonPrimitive && asJsonPrimitive.isBoolean) asBoolean else null
    private fun JsonElement.asNumberOrNull(): Number? = if (isJsonPrimitive && asJsonPrimitive.isNumber) asNumber else null

    private companion object {
        val STATUSES = listOf("PENDING", "PUBLISHED", "REJECTED")
        val DATE_FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        }
    }
}
