// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
// (okhttp's MockWebServer, on a free port) that keeps the shop's data in memory and answers the
// calls the app makes, under "api/", with JSON of the shapes the app's models read (snake_case, as
// the app's Gson reads it). Point the app at it with [pointAppAt]. Codes that the real server
// would send by SMS are kept in [sentCodes] for whoever plays the user.
package backend

import android.content.Context
import app.core.resource.UrlPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.FilterInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import javax.net.ServerSocketFactory
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlin.random.Random

class BackendServer {

    private val server = MockWebServer()
    internal val gson = Gson()

    /** The areas of the server that live in files of their own (one [Area] each); the first that answers a call wins. */
    private val areas: List<Area> by lazy {
        listOf<Area>(
            customers,
            discounts,
            extensions,
            orders,
            products,
            store, account,
            payments,
            delivery,
            home,
            printers,
        )
    }

    /** The shop's extensions and the product reviews. */
    val extensions = Extensions(this)

    /** The shops' orders (stubs/backend/Orders.kt). */
    val orders = Orders(this)

    val products = Products(this)

    val store = Store(this)
    val account = Account(this)

    /** Delivery settings: shipping rates, pickup, table ordering, couriers, pickup address, product weights. */
    val delivery = Delivery(this)

    /** The shops' customers, made from their orders, with their loyalty points (stubs/backend/Customers.kt); it answers first, so each order carries its customer. */
    val customers = Customers(this)

    /** The shops' discounts (stubs/backend/Discounts.kt). */
    val discounts = Discounts(this)

    val payments = Payments(this)

    /** The Home tab: sales analytics, banners, the shop link's QR code (stubs/backend/Home.kt). */
    val home = Home(this)
    /** The shops' printers and the print websocket (stubs/backend/Printers.kt). */
    val printers = Printers(this)

    /** Phone number -> the last verification code sent to it. */
    val sentCodes = mutableMapOf<String, String>()

    /** Access token -> the user's phone number. */
    private val accessTokens = mutableMapOf<String, String>()

    /** Refresh token -> the user's phone number. */
    private val refreshTokens = mutableMapOf<String, String>()

    /** Phone numbers of the users the server knows. */
    private val users = mutableSetOf<String>()

    /** User (phone number, or "google:..."/"facebook:..." for social sign-in) -> their merchant. */
    private val merchants = mutableMapOf<String, MutableMap<String, Any?>>()

    /** Google server auth code -> the Google access token it was exchanged for. */
    private val googleTokens = mutableMapOf<String, String>()

    /** Push tokens registered per user. */
    val pushTokens = mutableMapOf<String, MutableSet<String>>()

    /** The feature flags the server sends (key, features, countries, industries). */
    val featureFlags = mutableListOf<Map<String, Any>>(
        mapOf("key" to "SSO_LOGIN", "features" to listOf("GOOGLE", "FACEBOOK"), "countries" to emptyList<String>(), "industries" to emptyList<Int>()),
        mapOf("key" to "login_with_phone", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>()),
        mapOf("key" to "EXTENSIONS", "features" to listOf("GOOGLE_ANALYTICS", "META_PIXELS", "PRODUCT_REVIEW"), "countries" to emptyList<String>(), "industries" to emptyList<Int>()),
    )

    /** The app version codes the version check compares against. */
    var minSupportedVersion = 0
    var currentVersion = 0

    val baseUrl: String get() = server.url("/").toString()

    /** Every connection the server accepted, each knowing the thread that serves it. */
    private val connections = Collections.synchronizedList(mutableListOf<Connection>())

    private class Connection : Socket() {
        @Volatile var servedBy: Thread? = null
        private val input by lazy {
            object : FilterInputStream(super.getInputStream()) {
                override fun read(): Int { servedBy = Thread.currentThread(); return super.read() }
                override fun read(b: ByteArray, off: Int, len: Int): Int { servedBy = Thread.currentThread(); return super.read(b, off, len) }
            }
        }
        override fun getInputStream(): InputStream = input
    }

    /** The connection of the call being answered (MockWebServer serves each connection on a thread of its own). */
    internal fun currentConnection(): Socket? = synchronized(connections) { connections.firstOrNull { it.servedBy === Thread.currentThread() } }

    fun start(): BackendServer {
        server.serverSocketFactory = object : ServerSocketFactory() {
            override fun createServerSocket(): ServerSocket = object : ServerSocket() {
                override fun accept(): Socket = Connection().also { implAccept(it); connections += it }
            }
            override fun createServerSocket(port: Int) = throw UnsupportedOperationException()
            override fun createServerSocket(port: Int, backlog: Int) = throw UnsupportedOperationException()
            override fun createServerSocket(port: Int, backlog: Int, address: InetAddress?) = throw UnsupportedOperationException()
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendServer) {
                answer(request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /**
     * Stops the server; the order and print websockets' connections close first, or the server waits on them.
     * A connection the app opens again meanwhile may keep MockWebServer's queue busy past its wait; the
     * server's socket is closed by then, so that is not a failure of the test that ran.
     */
    fun shutdown() {
        orders.dropSockets()
        printers.dropSockets()
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
            System.err.println("Backend stand-in: ${e.message}")
        }
    }

    /** Points the app's base_url, ws_base_url, design_url (the store design web app) and dralarix_pro_base_url preferences at this server. */
    fun pointAppAt(context: Context) {
        UrlPreferences(context).preferences.edit()
            .putString("base_url", baseUrl)
            .putString("ws_base_url", baseUrl.replaceFirst("http", "ws") + "ws/")
            .putString("design_url", baseUrl + "design/")
            .putString("dralarix_pro_base_url", baseUrl + "pro/")
            .commit()
    }

    /** Each call the app made, as "METHOD path" (the path below api/), in order. */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty().removePrefix("/api/")
        calls += "${request.method} $path"
        val body = request.body.clone().readUtf8()
        val json = if (body.startsWith("{")) JsonParser.parseString(body).asJsonObject else JsonObject()
        val call = Call(request, request.method.orEmpty(), path, body, json)
        areas.firstNotNullOfOrNull { it.answer(call) }?.let { return it }
        if (path.startsWith("v1/ecommerce/merchant-charges/")) return charges(request.method.orEmpty(), path, json)
        return when ("${request.method} $path") {
            "GET v1/ecommerce/settings/supported-version/" ->
                ok(mapOf("min_supported_version" to minSupportedVersion, "current_version" to currentVersion))
            "GET v1/ecommerce/settings/languages/" ->
                ok(listOf(mapOf("id" to "en", "name" to "English"), mapOf("id" to "es", "name" to "Español")))
            "GET v1/ecommerce/settings/time-zones/" ->
                ok(ZoneId.getAvailableZoneIds().sorted().map { id ->
                    mapOf("time_zone" to id, "offset" to ZoneId.of(id).rules.getOffset(Instant.now()).id.replace("Z", "+00:00"))
                })
            "GET v1.2/ecommerce/settings/countries/" -> ok(COUNTRIES.map { mapOf("country" to it, "payment_types" to it["payment_types"]) })
            "GET v1/ecommerce/settings/feature-flags/" -> ok(featureFlags)
            "POST v1/ecommerce/users/send-verification-code/" -> sendCode(json)
            "POST v1/ecommerce/users/login/" -> login(json)
            "POST v1.2/accounts/refresh-token/" -> refresh(json)
            "POST v1/ecommerce/users/google-auth-code/" -> googleAuthCode(json)
            "POST v1/accounts/social-auth/convert-token/" -> convertToken(json)
            "POST v1/accounts/social-auth/token/" -> socialRefresh(json)
            "GET v1/merchant/data/" -> withUser(request) { ok(merchantOf(it)) }
            "PUT v1/merchant/data/" -> withUser(request) { user ->
                if (request.getHeader("Content-Type").orEmpty().startsWith("multipart/")) uploadIcon(user, body)
                else updateMerchant(user, json, listOf())
            }
            "GET v1/merchant/seller-categories/" -> withUser(request) { ok(SELLER_CATEGORIES) }
            "POST v1/merchant/store-url/" -> withUser(request) { user -> suggestLink(user, json) }
            "POST v1/merchant/create/" -> withUser(request) { user ->
                updateMerchant(user, json, listOf("store_name", "slug", "seller_category", "country", "time_zone"))
            }
            "POST v1.3/merchant/set-theme/" -> withUser(request) { user ->
                val palette = json.get("palette")?.asLong ?: return@withUser error(400, mapOf("palette" to listOf("This field is required.")))
                merchantOf(user).putAll(mapOf("palette" to mapOf("id" to palette), "theme" to json.get("theme")?.asLong, "is_palette_custom" to false))
                ok(emptyMap<String, Any>())
            }
            "GET v1/ecommerce/categories/auto-catalog/" -> withUser(request) { user -> autoCatalog(user) }
            "POST v1/ecommerce/categories/auto-catalog/" -> withUser(request) { user ->
                val status = json.get("status")?.asString
                if (status !in listOf("NOT_USED", "USED_AT_SIGNUP", "USED_AT_PRODUCTS", "REJECTED")) {
                    return@withUser error(400, mapOf("status" to listOf("\"$status\" is not a valid choice.")))
                }
                merchantOf(user)["renvo_za_usage"] = status
                ok(emptyMap<String, Any>())
            }
            "POST v1/merchant/update-source/" -> withUser(request) { ok(emptyMap<String, Any>()) }
            "POST v1/ecommerce/device/fcm/" -> withUser(request) { user ->
                pushTokens.getOrPut(user) { mutableSetOf() }.add(json.get("registration_id")?.asString.orEmpty())
                ok(emptyMap<String, Any>())
            }
            else -> if (request.method == "DELETE" && path.startsWith("v1/ecommerce/device/fcm/")) {
                withUser(request) { user ->
                    pushTokens[user]?.remove(path.removePrefix("v1/ecommerce/device/fcm/").trimEnd('/'))
                    MockResponse().setResponseCode(204)
                }
            } else MockResponse().setResponseCode(404).setBody("""{"detail":"Not found."}""")
        }
    }

    /** Taxes and fees (merchant charges): the shop's list, kept by id. */
    val merchantCharges = linkedMapOf<Long, JsonObject>()
    private var nextChargeId = 1L

    private fun charges(method: String, path: String, json: JsonObject): MockResponse {
        val id = path.removePrefix("v1/ecommerce/merchant-charges/").trimEnd('/').toLongOrNull()
        return when {
            method == "GET" && id == null ->
                ok(mapOf("count" to merchantCharges.size, "next" to null, "results" to merchantCharges.values.toList()))
            method == "POST" && id == null -> {
                if (json.get("title")?.asString.isNullOrBlank()) return error(400, mapOf("title" to listOf("This field may not be blank.")))
                val charge = json.deepCopy().apply { addProperty("id", nextChargeId++) }
                merchantCharges[charge.get("id").asLong] = charge
                ok(charge)
            }
            id == null || id !in merchantCharges -> error(404, mapOf("detail" to "Not found."))
            method == "PUT" -> {
                val charge = merchantCharges.getValue(id)
                json.entrySet().forEach { (key, value) -> if (key != "id") charge.add(key, value) }
                ok(charge)
            }
            method == "DELETE" -> { merchantCharges.remove(id); MockResponse().setResponseCode(204) }
            else -> error(405, mapOf("detail" to "Method not allowed."))
        }
    }

    private fun sendCode(json: JsonObject): MockResponse {
        val phone = json.get("username")?.asString.orEmpty()
        if (phone.isBlank()) return error(400, mapOf("username" to listOf("This field may not be blank.")))
        sentCodes[phone] = (1..6).map { Random.nextInt(10) }.joinToString("")
        return ok(mapOf("message" to "The code was sent to $phone."))
    }

    private fun login(json: JsonObject): MockResponse {
        val phone = json.get("username")?.asString.orEmpty()
        val code = json.get("activation_code")?.asString.orEmpty()
        if (sentCodes[phone] == null || sentCodes[phone] != code) {
            return error(400, mapOf("activation_code" to listOf("The code is wrong or has expired.")))
        }
        sentCodes.remove(phone)
        val created = users.add(phone)
        val (access, refresh) = issueTokens(phone)
        return ok(mapOf("token" to access, "refresh_token" to refresh, "created" to created))
    }

    private fun refresh(json: JsonObject): MockResponse {
        val phone = refreshTokens.remove(json.get("refresh")?.asString.orEmpty())
            ?: return error(401, mapOf("detail" to "Token is invalid or expired"))
        val (access, refresh) = issueTokens(phone)
        return ok(mapOf("access" to access, "refresh" to refresh))
    }

    /** Stands in for Google's exchange of a server auth code for an access token. */
    private fun googleAuthCode(json: JsonObject): MockResponse {
        val code = json.get("code")?.asString.orEmpty()
        if (code.isBlank()) return error(400, mapOf("code" to listOf("This field may not be blank.")))
        val token = googleTokens.getOrPut(code) { UUID.randomUUID().toString() }
        return ok(mapOf("access_token" to token))
    }

    /** Turns a Google or Facebook token into the app's own token pair; the user is made on first use. */
    private fun convertToken(json: JsonObject): MockResponse {
        val token = json.get("token")?.asString.orEmpty()
        val backend = json.get("backend")?.asString.orEmpty()
        if (json.get("grant_type")?.asString != "convert_token" || token.isBlank() || backend !in listOf("google-oauth2", "facebook")) {
            return error(400, mapOf("error" to "invalid_grant", "error_description" to "Invalid backend or token"))
        }
        val user = (if (backend == "facebook") "facebook:" else "google:") + token
        users.add(user)
        val (access, refresh) = issueTokens(user)
        return ok(mapOf("access_token" to access, "refresh_token" to refresh))
    }

    private fun socialRefresh(json: JsonObject): MockResponse {
        val user = refreshTokens.remove(json.get("refresh_token")?.asString.orEmpty())
            ?: return error(401, mapOf("error" to "invalid_grant"))
        val (access, refresh) = issueTokens(user)
        return ok(mapOf("access_token" to access, "refresh_token" to refresh))
    }

    /** Answers 401 unless the request carries a live access token. */
    internal fun withUser(request: RecordedRequest, answer: (String) -> MockResponse): MockResponse =
        userOf(request)?.let(answer) ?: error(401, mapOf("detail" to "Authentication credentials were not provided."))

    /** Ends every access token handed out so far, as their expiry would; refresh tokens stay valid. */
    fun expireAccessTokens() = accessTokens.clear()

    /** The access tokens that are still valid. */
    fun liveAccessTokens(): List<String> = accessTokens.keys.toList()

    /** The user's merchant; a new user's has no shop name yet (the shop set-up is still to do). */
    internal fun merchantOf(user: String): MutableMap<String, Any?> = merchants.getOrPut(user) {
        val id = merchants.size + 1L
        mutableMapOf(
            "id" to id, "store_name" to "", "country" to null, "currency_code" to null, "language" to "en",
            "slug" to null, "store_url" to "", "custom_domains" to emptyList<Any>(), "email" to null,
            "store_preview_url" to "", "is_store_open" to true, "description" to "", "icon" to null,
            "seller_category" to null, "keywords" to emptyList<String>(), "phone" to user.takeIf { it in users && ':' !in it },
            "social_links" to null, "is_onboarded" to false, "palette" to null, "is_palette_custom" to false,
            "time_zone" to null, "follow_business_hours" to false, "is_fnb" to false,
        )
    }

    // region Shop set-up
    /** Gives the shop the name and a link (slug) made from it that no other shop has; answers both. */
    private fun suggestLink(user: String, json: JsonObject): MockResponse {
        val name = json.get("store_name")?.asString?.trim().orEmpty()
        if (name.isEmpty()) return error(400, mapOf("store_name" to listOf("This field may not be blank.")))
        val base = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "shop" }
        val slug = generateSequence(1) { it + 1 }.map { if (it == 1) base else "$base-$it" }.first { !slugTaken(user, it) }
        merchantOf(user).putAll(mapOf("store_name" to name, "slug" to slug, "store_url" to storeUrl(slug)))
        return ok(mapOf("store_name" to name, "slug" to slug))
    }

    internal fun storeUrl(slug: String) = "https://$slug.$STORE_HOST/"

    private fun slugTaken(user: String, slug: String) = merchants.any { (other, merchant) -> other != user && merchant["slug"] == slug }

    /** Stores the fields sent on the user's merchant, once [required] are there and a new slug is free and well formed. */
    internal fun updateMerchant(user: String, json: JsonObject, required: List<String>): MockResponse {
        val values = fields(json)
        val missing = required.filter { values[it]?.toString().isNullOrBlank() }
        if (missing.isNotEmpty()) return error(400, missing.associateWith { listOf("This field is required.") })
        val slug = values["slug"] as? String
        if (slug != null) {
            if (!slug.matches(Regex("[a-z0-9]+(-[a-z0-9]+)*"))) {
                return error(400, mapOf("slug" to listOf("Use only lowercase letters, digits and hyphens.")))
            }
            if (slugTaken(user, slug)) return error(400, mapOf("slug" to listOf("This link is already taken.")))
        }
        val merchant = merchantOf(user)
        val wasOnboarded = merchant["is_onboarded"] == true
        merchant.putAll(values - "store_type")
        if (!wasOnboarded && merchant["is_onboarded"] == true) orders.placeDemoOrder(user)
        if (slug != null) merchant["store_url"] = storeUrl(slug)
        if ("follow_business_hours" in values) store.reopenTime(user)
        (values["country"] as? String)?.let { code -> merchant["currency_code"] = COUNTRIES.find { it["code"] == code }?.get("currency") }
        return ok(merchant)
    }

    /** Keeps the logo sent as the multipart part "icon" (an image file); the merchant's icon is then its address on this server. */
    private fun uploadIcon(user: String, body: String): MockResponse {
        val part = Regex("name=\"icon\"; filename=\"([^\"]+)\"").find(body)
            ?: return error(400, mapOf("icon" to listOf("No file was submitted.")))
        val name = part.groupValues[1]
        if (!name.substringAfterLast('.').lowercase().matches(Regex("png|jpe?g|webp"))) {
            return error(400, mapOf("icon" to listOf("Upload a valid image.")))
        }
        merchantOf(user)["icon"] = "${baseUrl}media/icons/${merchantOf(user)["id"]}/$name"
        return ok(merchantOf(user))
    }

    /** Whether [user] (a phone number, or a social sign-in) is known to the server. */
    internal fun knows(user: String) = user in users

    /** Ends the user's account: their shop, their tokens and the user go. */
    internal fun deleteUser(user: String) {
        merchants.remove(user)
        users.remove(user)
        pushTokens.remove(user)
        accessTokens.values.removeAll { it == user }
        refreshTokens.values.removeAll { it == user }
    }

    /** The demo catalogue offered for the shop's industry (its hero image's address is on this server, which serves no images). */
    private fun autoCatalog(user: String): MockResponse {
        val industry = SELLER_CATEGORIES.find { (it["id"] as Long) == (merchantOf(user)["seller_category"] as? Number)?.toLong() }
            ?: return error(404, mapOf("detail" to "No demo catalogue for this shop's industry."))
        return ok(mapOf("text" to industry["title"], "hero_image" to "${baseUrl}media/auto-catalog/${industry["id"]}.png"))
    }
    // endregion

    /** The links (slugs) of the shops the server knows. */
    internal fun merchantSlugs(): List<String> = merchants.values.mapNotNull { it["slug"] as? String }

    internal fun fields(json: JsonObject): Map<String, Any?> =
        json.entrySet().associate { (key, value) -> key to gson.fromJson(value, Any::class.java) }

    private fun issueTokens(phone: String): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = phone
        refreshTokens[refresh] = phone
        return access to refresh
    }

    /** The phone number of the user whose access token the request carries, or null. */
    fun userOf(request: RecordedRequest): String? =
        request.getHeader("Authorization")?.substringAfterLast(' ')?.let { accessTokens[it] }

    internal fun ok(value: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    internal fun error(code: Int, value: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private companion object {
        val COUNTRIES = listOf(
            mapOf("code" to "PH", "name" to "Philippines", "calling_code" to 63, "sms_enabled" to true,
                "phonenumber_mask" to listOf("3-3-4"), "payment_types" to listOf("COD", "dralarix_pay"), "currency" to "PHP"),
            mapOf("code" to "ES", "name" to "Spain", "calling_code" to 34, "sms_enabled" to true,
                "phonenumber_mask" to listOf("3-3-3"), "payment_types" to listOf("COD"), "currency" to "EUR"),
            // No SMS reaches Malaysian numbers, so the phone login does not offer Malaysia.
            mapOf("code" to "MY", "name" to "Malaysia", "calling_code" to 60, "sms_enabled" to false,
                "phonenumber_mask" to listOf("2-3-4"), "payment_types" to listOf("COD"), "currency" to "MYR"),
        )
        val SELLER_CATEGORIES = listOf(
            mapOf("id" to 1L, "title" to "Fashion", "icon" to null),
            mapOf("id" to 2L, "title" to "Food and drinks", "icon" to null),
            mapOf("id" to 3L, "title" to "Electronics", "icon" to null),
        )
        const val STORE_HOST = "storefront.example"
    }
}
