// Stand-in backend (see BackendServer.kt): the store's settings beside the merchant itself
// (BackendServer's merchantOf / updateMerchant): business hours, the store e-mail's confirmation
// link, the store link (slug), open or closed, the one-time token that opens the store in the
// browser, custom domains (search, status, connect), the shop's Pro subscription (none unless a
// test sets one) and the ideas the shop owner sends.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class Store(server: BackendServer) : Area(server) {

    /** User -> their business hours, one JSON object a weekday (0 = Monday), as the app sends and reads them. */
    val businessHours = mutableMapOf<String, List<JsonObject>>()

    /** User -> the e-mail addresses that a confirmation link was sent to, in order. */
    val confirmationLinksSent = mutableMapOf<String, MutableList<String>>()

    /** One-time tokens handed out -> their user (the store's web page signs the user in with one). */
    val oneTimeTokens = mutableMapOf<String, String>()

    /** Custom domain -> the user whose shop holds it. */
    val domains = mutableMapOf<String, String>()

    /**
     * User -> their Pro subscription (the shape of the app's SubscriptionDetails). A shop has none
     * unless a test gives it one: the server then answers 404, and the app counts the shop unpaid.
     */
    val subscriptions = mutableMapOf<String, Map<String, Any?>>()

    /** User -> the ideas and feedback they sent, in order. */
    val feedback = mutableMapOf<String, MutableList<String>>()

    /** User -> when their store was closed and the reopen_after it was closed with (while it stays closed). */
    private val closings = mutableMapOf<String, Pair<Date, Int>>()

    override fun answer(call: Call): MockResponse? = when ("${call.method} ${call.path}") {
        "POST v1/ecommerce/merchant-feedback/" -> server.withUser(call.request) { user ->
            val text = call.json.get("text")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
            if (text.isEmpty()) server.error(400, mapOf("text" to listOf("This field may not be blank.")))
            else { feedback.getOrPut(user) { mutableListOf() }.add(text); server.ok(mapOf("text" to text)) }
        }
        "GET v1/ecommerce/billing/subscription/details" -> server.withUser(call.request) { user ->
            subscriptions[user]?.let { server.ok(it) } ?: server.error(404, mapOf("detail" to "No subscription."))
        }
        "GET v1/merchant/business-hours/" -> server.withUser(call.request) { user -> server.ok(businessHours[user].orEmpty()) }
        "POST v1/merchant/business-hours/create-bulk/" -> server.withUser(call.request) { user -> saveHours(user, call.body) }
        "GET v1/merchant/resend-email-verification_link/" -> server.withUser(call.request) { user ->
            val merchant = server.merchantOf(user)
            val email = (merchant["contact_email"] ?: merchant["email"]) as? String
            if (email.isNullOrBlank()) server.error(400, mapOf("detail" to "The store has no e-mail address."))
            else { confirmationLinksSent.getOrPut(user) { mutableListOf() }.add(email); server.ok(emptyMap<String, Any>()) }
        }
        "POST v1/merchant/change-store-url/" -> server.withUser(call.request) { user ->
            val slug = call.json.get("slug")?.asString.orEmpty()
            val answer = server.updateMerchant(user, call.json, listOf("slug"))
            if (!answer.status.contains(" 200")) answer
            else server.ok(mapOf("slug" to slug, "store_url" to server.merchantOf(user)["store_url"]))
        }
        "POST v1.3/merchant/toggle-open/" -> server.withUser(call.request) { user -> toggleOpen(user, call.json) }
        "POST v1/ecommerce/users/ott/" -> server.withUser(call.request) { user ->
            val token = UUID.randomUUID().toString()
            oneTimeTokens[token] = user
            server.ok(mapOf("token" to token))
        }
        "POST v1/dns/domains/search/" -> server.withUser(call.request) {
            val name = call.json.get("domain")?.asString?.trim()?.lowercase()?.substringBefore('.').orEmpty()
            if (!name.matches(Regex("[a-z0-9]+(-[a-z0-9]+)*"))) server.error(400, mapOf("domain" to listOf("Enter a valid domain name.")))
            else server.ok(mapOf("domains" to TOP_LEVEL.map { "$name.$it" }.filter { it !in domains }))
        }
        // Whether the domain is up for the shop: the online store screen shows its configuration finished once it is.
        "GET v1/dns/domains/status" -> server.withUser(call.request) { user ->
            val domain = call.query("domain").orEmpty().lowercase()
            if (!domain.matches(DOMAIN)) server.error(400, mapOf("domain" to listOf("Enter a valid domain name.")))
            else server.ok(mapOf("available" to (domains[domain] == user)))
        }
        "POST v1/dns/domains/activate/" -> server.withUser(call.request) { user ->
            val domain = call.json.get("domain")?.asString.orEmpty().lowercase()
            when {
                !domain.matches(DOMAIN) -> server.error(400, mapOf("domain" to listOf("Enter a valid domain name.")))
                domains[domain].let { it != null && it != user } -> server.error(400, mapOf("domain" to listOf("This domain is taken.")))
                else -> {
                    domains[domain] = user
                    val merchant = server.merchantOf(user)
                    @Suppress("UNCHECKED_CAST")
                    val held = (merchant["custom_domains"] as? List<Map<String, Any?>>).orEmpty().filter { it["name"] != domain }
                    merchant["custom_domains"] = held + mapOf("name" to domain, "status" to "PENDING", "purchase_date" to DATE.format(Date()))
                    MockResponse().setResponseCode(201)
                }
            }
        }
        else -> null
    }

    /** Keeps the week's hours once every open day closes after it opens; else one error object a day, as the server answers. */
    private fun saveHours(user: String, body: String): MockResponse {
        val days = JsonParser.parseString(body.ifBlank { "[]" }).let { if (it.isJsonArray) it.asJsonArray else JsonArray() }.map { it.asJsonObject }
        val errors = days.map { day ->
            val open = day.get("open_time")?.takeIf { !it.isJsonNull }?.asString
            val close = day.get("close_time")?.takeIf { !it.isJsonNull }?.asString
            val timed = !day.bool("is_closed") && !day.bool("is_all_day")
            when {
                day.get("weekday")?.asInt !in 0..6 -> mapOf("weekday" to listOf("Enter a weekday from 0 to 6."))
                timed && (open == null || close == null) -> mapOf("open_time" to listOf("Opening and closing times are required."))
                timed && open!! >= close!! -> mapOf("close_time" to listOf("The closing time must be after the opening time."))
                else -> emptyMap()
            }
        }
        if (errors.any { it.isNotEmpty() }) return server.error(400, errors)
        val saved = days.sortedBy { it.get("weekday").asInt }.mapIndexed { index, day ->
            day.deepCopy().apply { addProperty("id", index + 1L) }
        }
        businessHours[user] = saved
        return server.ok(saved)
    }

    /** Opens or closes the store; a closed store reopens by hand, or after [reopen_after] hours. */
    private fun toggleOpen(user: String, json: JsonObject): MockResponse {
        val open = json.get("is_open")?.takeIf { it.isJsonPrimitive }?.asBoolean
            ?: return server.error(400, mapOf("is_open" to listOf("This field is required.")))
        val hours = json.get("reopen_after")?.asInt
        if (!open && !json.bool("reopen_manually") && (hours == null || hours <= 0)) {
            return server.error(400, mapOf("reopen_after" to listOf("Give the hours after which the store reopens.")))
        }
        val merchant = server.merchantOf(user)
        merchant["is_store_open"] = open
        if (open || hours == null) closings.remove(user) else closings[user] = Date() to hours
        merchant["closed_until"] = null
        reopenTime(user)
        return server.ok(mapOf("is_open" to open))
    }

    /**
     * Sets a closed store's closed_until: a store that follows its business hours (the app then
     * sends today's opening hour as reopen_after) reopens at its next opening time after it closed;
     * else reopen_after hours after it closed. The app may set follow_business_hours just before
     * or just after it closes the store, so BackendServer.updateMerchant calls this again.
     */
    internal fun reopenTime(user: String) {
        val (closedAt, hours) = closings[user] ?: return
        val merchant = server.merchantOf(user)
        val opening = if (merchant["follow_business_hours"] == true) nextOpening(user, closedAt) else null
        merchant["closed_until"] = DATE.format(opening ?: Date(closedAt.time + hours * 3_600_000L))
    }

    /** The first opening time after [after] in the user's business hours (0 = Monday; an all-day day opens at midnight), or null without one. */
    private fun nextOpening(user: String, after: Date): Date? {
        val zone = java.time.ZoneId.systemDefault()
        val start = after.toInstant().atZone(zone).toLocalDateTime()
        return (0L..7L).asSequence().mapNotNull { offset ->
            val day = start.toLocalDate().plusDays(offset)
            val hours = businessHours[user].orEmpty().find { it.get("weekday")?.asInt == day.dayOfWeek.value - 1 }
            val openTime = hours?.get("open_time")?.takeIf { !it.isJsonNull }?.asString
            when {
                hours == null || hours.bool("is_closed") -> null
                hours.bool("is_all_day") -> day.atStartOfDay()
                openTime != null -> day.atTime(java.time.LocalTime.parse(openTime))
                else -> null
            }
        }.firstOrNull { it.isAfter(start) }?.let { Date.from(it.atZone(zone).toInstant()) }
    }

    private fun JsonObject.bool(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    private companion object {
        val TOP_LEVEL = listOf("com", "store", "shop", "net")
        val DOMAIN = Regex("[a-z0-9]+(-[a-z0-9]+)*(\\.[a-z]{2,})+")
        val DATE = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    }
}
