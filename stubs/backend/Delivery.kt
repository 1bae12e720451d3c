// Stand-in backend (see BackendServer.kt), delivery settings: each shop's custom delivery rates,
// pickup, table ordering and its tables (with their QR codes as PNG images and PDF files), the
// courier providers' rates it has connected, its pickup address (with the province, city and
// barangay lists the address form picks from) and its products' weights. The products, bank
// accounts and payment methods here are minimal plain data, read only, kept for these screens.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Serves the shipping-rate, table, pickup-address, province/city/barangay, geocoding and
 * product-weight paths from per-user `Shop` records held in memory. `answer` returns null for any
 * other path, so another area can take the call. Each call is tied to a user through
 * `server.withUser`, and `of` creates that user's shop empty on first use. The private `answer`
 * routes by path and then by method. Every write handler checks the whole request before it
 * changes anything, so a 400 leaves the shop as it was. QR images and PDFs are not stored: they
 * are built on each request from the stored links.
 */
class Delivery(server: BackendServer) : Area(server) {

    /** One shop's delivery settings. */
    class Shop {
        /** Custom delivery rates by id. */
        val rates = linkedMapOf<Long, JsonObject>()
        /** The pickup settings, once made. */
        var pickup: JsonObject? = null
        /** Table ordering's settings (is_active, is_auto_accept_order_enabled, payment types), once made. */
        var tableOrdering: JsonObject? = null
        /** The tables by code. */
        val tables = linkedMapOf<String, JsonObject>()
        /** Ids of the courier rates the shop has connected. */
        val connectedRates = mutableSetOf<Long>()
        var pickupAddress: JsonObject? = null
        /** Products for the weight screen: id, title, image, weight, weight_unit, combinations (variants, the same fields). */
        val products = mutableListOf<JsonObject>()
        var nextId = 1L
        var nextTable = 1
    }

    private val shops = mutableMapOf<String, Shop>()

    /** The delivery settings of [user]'s shop. */
    fun of(user: String): Shop = shops.getOrPut(user) { Shop() }

    /** Adds a product to [user]'s shop for the weight screen: plain data, [variants] by title, all without a weight. */
    fun addProduct(user: String, title: String, vararg variants: String): Long = with(of(user)) {
        val id = 100 + nextId++
        products += JsonObject().apply {
            addProperty("id", id); addProperty("title", title); add("image", null); add("weight", null); add("weight_unit", null)
            add("combinations", JsonArray().apply {
                variants.forEach { variant ->
                    add(JsonObject().apply { addProperty("id", 100 + nextId++); addProperty("title", variant); add("weight", null); add("weight_unit", null) })
                }
            })
        }
        id
    }

    override fun answer(call: Call): MockResponse? {
        val path = call.path
        val mine = listOf("v1/ecommerce/shipping-rates/", "v1/ecommerce/tables/", "v1/merchant/pickup-address/", "v1/ecommerce/province/",
            "v1/ecommerce/city/", "v1/ecommerce/barangay/", "v1/delivery/google-maps",
            "v1/ecommerce/products/get-weight-required-products", "v1/ecommerce/products/write-product-weights/", "v1/ecommerce/products/weight-units/")
        if (mine.none { path == it || path.startsWith(it) && it.endsWith("/") }) return null
        return server.withUser(call.request) { user -> answer(call, user, of(user)) }
    }

    private fun answer(call: Call, user: String, shop: Shop): MockResponse {
        val path = call.path
        // The part after shipping-rates/, or "" for the other paths (a table's get-qr-code path is the tables' own).
        val rate = if (path.startsWith("v1/ecommerce/shipping-rates/")) path.removePrefix("v1/ecommerce/shipping-rates/").trimEnd('/') else ""
        val table = path.removePrefix("v1/ecommerce/tables/").trimEnd('/')
        return when {
            path == "v1/ecommerce/shipping-rates/" -> when (call.method) {
                "GET" -> server.ok(mapOf("count" to shop.rates.size, "next" to null, "results" to shop.rates.values.toList()))
                "POST" -> saveRate(shop, JsonObject(), call.json)
                else -> notAllowed()
            }
            rate == "delivery-times" -> server.ok(DELIVERY_TIMES.map { (value, label) -> mapOf("value" to value, "label" to label) })
            rate == "delivery-providers" -> server.ok(providers(shop))
            rate == "dralarix-delivery" -> server.ok(mapOf("description_page" to ABOUT, "providers" to PROVIDERS))
            rate == "connect" || rate == "disconnect" -> connect(shop, call.json, rate == "connect")
            rate == "pickup" -> pickup(call, user, shop)
            rate == "pickup/get-qr" -> shop.pickup?.let { png(pickupLink(user)) } ?: notFound()
            rate == "table-ordering" -> tableOrdering(call, user, shop)
            rate.endsWith("/get-qr-code") -> when (rate.removeSuffix("/get-qr-code")) {
                "pickup" -> shop.pickup?.let { pdf(listOf("Pickup" to pickupLink(user))) } ?: notFound()
                "table-ordering" -> if (shop.tables.isEmpty()) notFound()
                    else pdf(shop.tables.values.map { it.get("name").asString to it.get("link").asString })
                else -> notFound()
            }
            path.startsWith("v1/ecommerce/shipping-rates/") -> {
                val saved = rate.toLongOrNull()?.let { shop.rates[it] } ?: return notFound()
                when (call.method) {
                    "PUT" -> saveRate(shop, saved, call.json)
                    "DELETE" -> { shop.rates.remove(saved.get("id").asLong); MockResponse().setResponseCode(204) }
                    else -> notAllowed()
                }
            }
            path == "v1/ecommerce/tables/" && call.method == "POST" -> saveTable(user, shop, null, call.json)
            table.endsWith("/get-qr") -> shop.tables[table.removeSuffix("/get-qr")]?.let { png(it.get("link").asString) } ?: notFound()
            table.endsWith("/get-qr-code") -> shop.tables[table.removeSuffix("/get-qr-code")]
                ?.let { pdf(listOf(it.get("name").asString to it.get("link").asString)) } ?: notFound()
            path.startsWith("v1/ecommerce/tables/") -> when {
                table !in shop.tables -> notFound()
                call.method == "PUT" -> saveTable(user, shop, table, call.json)
                call.method == "DELETE" -> {
                    shop.tables.remove(table)
                    // Removing the last table turns table ordering off.
                    if (shop.tables.isEmpty()) shop.tableOrdering?.addProperty("is_active", false)
                    MockResponse().setResponseCode(204)
                }
                else -> notAllowed()
            }
            path == "v1/merchant/pickup-address/" -> when (call.method) {
                "GET" -> shop.pickupAddress?.let { server.ok(it) } ?: notFound()
                "POST" -> savePickupAddress(shop, call.json)
                else -> notAllowed()
            }
            path == "v1/ecommerce/province/" -> places(PROVINCES, null, null, call)
            path == "v1/ecommerce/city/" -> places(CITIES, "province_id", call.query("province_id"), call)
            path == "v1/ecommerce/barangay/" -> places(BARANGAYS, "city_id", call.query("city_id"), call)
            path == "v1/delivery/google-maps" -> geocode(call)
            path == "v1/ecommerce/products/weight-units/" -> server.ok(WEIGHT_UNITS.map { (value, label) -> mapOf("value" to value, "label" to label) })
            path == "v1/ecommerce/products/get-weight-required-products" -> server.ok(shop.products.filter(::needsWeight))
            path == "v1/ecommerce/products/write-product-weights/" && call.method == "POST" -> writeWeights(shop, call.body)
            else -> notFound()
        }
    }

    // region Custom delivery rates
    private fun saveRate(shop: Shop, saved: JsonObject, json: JsonObject): MockResponse {
        val next = saved.deepCopy().apply { json.entrySet().forEach { (key, value) -> if (key != "id") add(key, value) } }
        val errors = mutableMapOf<String, List<String>>()
        if (next.get("title")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) errors["title"] = listOf("This field may not be blank.")
        val type = next.get("type")?.takeUnless { it.isJsonNull }?.asString
        if (type != null && type !in RATE_TYPES) errors["type"] = listOf("\"$type\" is not a valid choice.")
        for (amount in listOf("amount", "minimum_purchase_amount")) {
            val value = next.get(amount)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
            if (value < 0) errors[amount] = listOf("Ensure this value is greater than or equal to 0.")
        }
        val time = next.get("delivery_time")?.takeUnless { it.isJsonNull }?.asString
        if (!time.isNullOrEmpty() && DELIVERY_TIMES.none { it.first == time }) errors["delivery_time"] = listOf("\"$time\" is not a valid choice.")
        if (errors.isNotEmpty()) return server.error(400, errors)
        if (!next.has("id")) next.addProperty("id", shop.nextId++)
        for ((key, default) in listOf("description" to "", "delivery_time" to "", "amount" to 0.0, "minimum_purchase_amount" to 0.0)) {
            if (next.get(key) == null || next.get(key).isJsonNull) next.add(key, server.gson.toJsonTree(default))
        }
        if (!next.has("is_active")) next.addProperty("is_active", true)
        shop.rates[next.get("id").asLong] = next
        return server.ok(next)
    }
    // endregion

    // region Courier providers
    /**
     * The couriers that serve [shop]'s pickup address (none before it has one), with the rates they
     * offer there (none where its province is not served), each enabled when the shop has connected it.
     */
    private fun providers(shop: Shop): List<Map<String, Any?>> {
        val province = shop.pickupAddress?.getAsJsonObject("province")?.get("id")?.asInt ?: return emptyList()
        return PROVIDERS.map { provider ->
            provider + ("rates" to (provider.getValue("rates") as List<*>).filter { province in SERVED_PROVINCES }.map { rate ->
                (rate as Map<*, *>) + ("enabled" to (rate["id"] in shop.connectedRates))
            })
        }
    }

    private fun connect(shop: Shop, json: JsonObject, enabled: Boolean): MockResponse {
        val ids = json.getAsJsonArray("delivery_rates")?.map { it.asLong }
            ?: return server.error(400, mapOf("delivery_rates" to listOf("This field is required.")))
        val offered = providers(shop).flatMap { it.getValue("rates") as List<*> }.map { (it as Map<*, *>)["id"] }
        val unknown = ids.filter { it !in offered }
        if (unknown.isNotEmpty()) return server.error(400, mapOf("delivery_rates" to listOf("Rates not offered at your pickup address: $unknown")))
        if (enabled) shop.connectedRates += ids else shop.connectedRates -= ids.toSet()
        return server.ok(emptyMap<String, Any>())
    }
    // endregion

    // region Pickup and table ordering
    private fun pickupLink(user: String) = storeUrl(user) + "pickup"

    private fun storeUrl(user: String) = (server.merchantOf(user)["store_url"] as? String).orEmpty().ifEmpty { server.baseUrl }

    private fun pickup(call: Call, user: String, shop: Shop): MockResponse = when (call.method) {
        "GET" -> shop.pickup?.let { server.ok(it) } ?: notFound()
        "POST" -> {
            val next = (shop.pickup ?: JsonObject()).deepCopy().apply { call.json.entrySet().forEach { (key, value) -> add(key, value) } }
            val instruction = next.get("instruction")?.takeUnless { it.isJsonNull }?.asString
            if (instruction.isNullOrBlank()) {
                server.error(400, mapOf("instruction" to listOf("This field may not be blank.")))
            } else if (instruction.length > 500) {
                server.error(400, mapOf("instruction" to listOf("Ensure this field has no more than 500 characters.")))
            } else {
                next.addProperty("link", pickupLink(user))
                shop.pickup = next
                server.ok(next)
            }
        }
        "DELETE" -> { shop.pickup = null; MockResponse().setResponseCode(204) }
        else -> notAllowed()
    }

    private fun tableOrderingOf(shop: Shop): JsonObject = shop.tableOrdering!!.deepCopy().apply {
        add("tables", JsonArray().apply { shop.tables.values.forEach { add(it) } })
    }

    /** POST sets table ordering up or changes it; a larger number_of_tables adds tables named "Table n". */
    private fun tableOrdering(call: Call, user: String, shop: Shop): MockResponse = when (call.method) {
        "GET" -> shop.tableOrdering?.let { server.ok(tableOrderingOf(shop)) } ?: notFound()
        "POST" -> {
            val count = call.json.get("number_of_tables")?.asInt ?: -1
            if (count < 0) {
                server.error(400, mapOf("number_of_tables" to listOf("Ensure this value is greater than or equal to 0.")))
            } else {
                val settings = shop.tableOrdering ?: JsonObject().apply {
                    addProperty("is_active", true); addProperty("is_auto_accept_order_enabled", false)
                    add("payment_types", JsonArray()); add("custom_payment_types", JsonArray())
                }
                call.json.entrySet().forEach { (key, value) -> if (key != "number_of_tables" && !value.isJsonNull) settings.add(key, value) }
                shop.tableOrdering = settings
                while (shop.tables.size < count) newTable(user, shop, "Table ${shop.tables.size + 1}", true)
                server.ok(tableOrderingOf(shop))
            }
        }
        "DELETE" -> { shop.tableOrdering = null; shop.tables.clear(); MockResponse().setResponseCode(204) }
        else -> notAllowed()
    }

    private fun newTable(user: String, shop: Shop, name: String, active: Boolean): JsonObject {
        val code = "t${shop.nextTable++}"
        return JsonObject().apply {
            addProperty("code", code); addProperty("name", name); addProperty("is_active", active)
            addProperty("link", storeUrl(user) + "table/$code")
        }.also { shop.tables[code] = it }
    }

    /** Creates a table ([code] null) or renames / switches one; names are unique in the shop. */
    private fun saveTable(user: String, shop: Shop, code: String?, json: JsonObject): MockResponse {
        if (shop.tableOrdering == null) return server.error(400, mapOf("detail" to "Table ordering is not set up."))
        val name = json.get("name")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (name.isEmpty()) return server.error(400, mapOf("name" to listOf("This field may not be blank.")))
        if (shop.tables.values.any { it.get("code").asString != code && it.get("name").asString.equals(name, ignoreCase = true) }) {
            return server.error(400, mapOf("name" to listOf("A table with this name already exists.")))
        }
        val active = json.get("is_active")?.asBoolean ?: true
        val saved = code?.let { shop.tables.getValue(it) }?.apply { addProperty("name", name); addProperty("is_active", active) }
            ?: newTable(user, shop, name, active)
        return server.ok(saved)
    }
    // endregion

    // region QR codes
    private fun qr(link: String): BitMatrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0)

    /** The link's QR code as a PNG image, 8 pixels a module. */
    private fun png(link: String): MockResponse {
        val matrix = qr(link)
        val image = BufferedImage(matrix.width * 8, matrix.height * 8, BufferedImage.TYPE_BYTE_GRAY)
        for (x in 0 until image.width) for (y in 0 until image.height) {
            image.setRGB(x, y, if (matrix[x / 8, y / 8]) 0 else 0xFFFFFF)
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }

    /** A PDF with one A6 page per (title, link): the title and the link's QR code drawn as squares. */
    private fun pdf(pages: List<Pair<String, String>>): MockResponse {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val pageIds = pages.map { (title, link) ->
            val matrix = qr(link)
            val cell = 220.0 / matrix.width
            val squares = buildString {
                for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y]) {
                    append("%.2f %.2f %.2f %.2f re ".format(40 + x * cell, 330 - (y + 1) * cell, cell, cell))
                }
            }
            val text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            val content = "BT /F1 18 Tf 40 370 Td ($text) Tj ET\n$squares f"
            objects += "<< /Length ${content.length} >>\nstream\n$content\nendstream"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Resources << /Font << /F1 3 0 R >> >> /Contents ${objects.size} 0 R >>"
            objects.size
        }
        objects[1] = "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pageIds.size} >>"
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body -> out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody(out.toString())
    }
    // endregion

    // region Pickup address
    private fun places(list: List<Map<String, Any>>, parentKey: String?, parent: String?, call: Call): MockResponse {
        if (parentKey != null && parent?.toIntOrNull() == null) return server.error(400, mapOf(parentKey to listOf("A valid integer is required.")))
        val search = call.query("search").orEmpty().trim()
        val found = list.filter { (parentKey == null || it[parentKey] == parent?.toInt()) && (it["name"] as String).contains(search, ignoreCase = true) }
            .map { mapOf("id" to it["id"], "name" to it["name"], "code" to it["code"]) }
        return server.ok(mapOf("count" to found.size, "next" to null, "results" to found))
    }

    private fun place(list: List<Map<String, Any>>, id: Int?) = list.find { it["id"] == id }

    private fun savePickupAddress(shop: Shop, json: JsonObject): MockResponse {
        fun id(key: String) = json.get(key)?.takeUnless { it.isJsonNull }?.asInt
        val province = place(PROVINCES, id("province"))
        val city = place(CITIES, id("city"))?.takeIf { it["province_id"] == province?.get("id") }
        val barangay = place(BARANGAYS, id("barangay"))?.takeIf { it["city_id"] == city?.get("id") }
        val errors = mutableMapOf<String, List<String>>()
        if (json.get("address1")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) errors["address1"] = listOf("This field may not be blank.")
        if (province == null) errors["province"] = listOf("Invalid pk \"${id("province")}\" - object does not exist.")
        if (city == null) errors["city"] = listOf("Select a city of the province.")
        if (barangay == null) errors["barangay"] = listOf("Select a barangay of the city.")
        if (errors.isNotEmpty()) return server.error(400, errors)
        fun named(place: Map<String, Any>?) = server.gson.toJsonTree(mapOf("id" to place!!["id"], "name" to place["name"], "code" to place["code"]))
        shop.pickupAddress = JsonObject().apply {
            for (key in listOf("address1", "postal_code", "instruction", "latitude", "longitude")) add(key, json.get(key))
            add("province", named(province)); add("city", named(city)); add("barangay", named(barangay))
        }
        return server.ok(shop.pickupAddress)
    }

    /** The barangay whose centre lies nearest the point, as a pickup address there. */
    private fun geocode(call: Call): MockResponse {
        val lat = call.query("latitude")?.toDoubleOrNull() ?: return server.error(400, mapOf("latitude" to listOf("This field is required.")))
        val lng = call.query("longitude")?.toDoubleOrNull() ?: return server.error(400, mapOf("longitude" to listOf("This field is required.")))
        val barangay = BARANGAYS.minBy { (it["lat"] as Double - lat).let { d -> d * d } + (it["lng"] as Double - lng).let { d -> d * d } }
        val city = place(CITIES, barangay["city_id"] as Int)!!
        val province = place(PROVINCES, city["province_id"] as Int)!!
        fun named(place: Map<String, Any>) = mapOf("id" to place["id"], "name" to place["name"], "code" to place["code"])
        return server.ok(listOf(mapOf("latitude" to lat, "longitude" to lng, "address1" to "${barangay["name"]}, ${city["name"]}",
            "province" to named(province), "city" to named(city), "barangay" to named(barangay), "postal_code" to barangay["postal_code"])))
    }
    // endregion

    // region Product weights
    private fun hasWeight(item: JsonObject) = item.get("weight")?.takeUnless { it.isJsonNull }?.asDouble?.let { it > 0 } == true

    private fun needsWeight(product: JsonObject): Boolean {
        val variants = product.getAsJsonArray("combinations")
        return if (variants == null || variants.size() == 0) !hasWeight(product) else variants.any { !hasWeight(it.asJsonObject) }
    }

    /** Stores each weight sent (product or variant by id); a weight must be above 0 and its unit one of the served units. */
    private fun writeWeights(shop: Shop, body: String): MockResponse {
        val requests = com.google.gson.JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }
        val items = shop.products.flatMap { product -> listOf(product) + (product.getAsJsonArray("combinations")?.map { it.asJsonObject } ?: emptyList()) }
            .associateBy { it.get("id").asLong }
        val writes = requests.flatMap { request -> listOf(request) + (request.getAsJsonArray("combinations")?.map { it.asJsonObject } ?: emptyList()) }
            .filter { it.get("weight") != null && !it.get("weight").isJsonNull }
        for (write in writes) {
            val id = write.get("id").asLong
            if (id !in items) return server.error(400, mapOf("id" to listOf("Unknown product $id.")))
            if (write.get("weight").asDouble <= 0) return server.error(400, mapOf("weight" to listOf("Ensure this value is greater than 0.")))
            val unit = write.get("weight_unit")?.takeUnless { it.isJsonNull }?.asString
            if (WEIGHT_UNITS.none { it.first == unit }) return server.error(400, mapOf("weight_unit" to listOf("\"$unit\" is not a valid choice.")))
        }
        for (write in writes) items.getValue(write.get("id").asLong).apply {
            add("weight", write.get("weight"))
            add("weight_unit", server.gson.toJsonTree(WEIGHT_UNITS.first { it.first == write.get("weight_unit").asString }
                .let { (value, label) -> mapOf("value" to value, "label" to label) }))
        }
        return server.ok(emptyMap<String, Any>())
    }
    // endregion

    private fun notFound() = server.error(404, mapOf("detail" to "Not found."))

    private fun notAllowed() = server.error(405, mapOf("detail" to "Method not allowed."))

    private companion object {
        val RATE_TYPES = listOf("FLAT_RATE", "FREE_SHIPPING", "QUOTE_AFTER_ORDER")
        val DELIVERY_TIMES = listOf("WITHIN_HOUR" to "Within an hour", "WITHIN_FEW_HOURS" to "Within a few hours", "WITHIN_DAY" to "Within a day",
            "WITHIN_3_DAYS" to "Within 1-3 days", "WITHIN_3_5_DAYS" to "Within 3-5 days", "WITHIN_5_10_DAYS" to "Within 5-10 days",
            "MORE_THAN_10_DAYS" to "More than 10 days")
        val WEIGHT_UNITS = listOf("g" to "gram", "kg" to "kilogram")
        val ABOUT = mapOf("title" to "Courier delivery", "description" to "Couriers pick your orders up at your pickup address.",
            "checkbox_array" to listOf("Pickup at your address", "Live tracking"), "graybox_array" to listOf("Cash on delivery"))
        /** Courier providers with their rates (ids unique across providers). */
        val PROVIDERS = listOf(
            mapOf("key" to "courier", "title" to "Courier", "logo" to null, "slider_logo" to null, "description_page" to ABOUT, "rates" to listOf(
                mapOf("id" to 1L, "rate" to "SMALL", "rate_display" to "Small", "delivery_time" to "1-2 days"),
                mapOf("id" to 2L, "rate" to "LARGE", "rate_display" to "Large", "delivery_time" to "2-3 days"),
            )),
        )
        val PROVINCES = listOf(
            mapOf("id" to 1, "name" to "Metro Manila", "code" to "NCR"),
            mapOf("id" to 2, "name" to "Cebu", "code" to "CEB"),
            mapOf("id" to 3, "name" to "Batanes", "code" to "BTN"),
        )
        /** The provinces the couriers serve. */
        val SERVED_PROVINCES = listOf(1, 2)
        val CITIES = listOf(
            mapOf("id" to 11, "name" to "Makati", "code" to "MKT", "province_id" to 1),
            mapOf("id" to 12, "name" to "Quezon City", "code" to "QC", "province_id" to 1),
            mapOf("id" to 21, "name" to "Cebu City", "code" to "CEBC", "province_id" to 2),
            mapOf("id" to 31, "name" to "Basco", "code" to "BSC", "province_id" to 3),
        )
        val BARANGAYS = listOf(
            mapOf("id" to 111, "name" to "Poblacion", "code" to "POB", "city_id" to 11, "lat" to 14.5650, "lng" to 121.0300, "postal_code" to "1210"),
            mapOf("id" to 112, "name" to "San Lorenzo", "code" to "SLO", "city_id" to 11, "lat" to 14.5510, "lng" to 121.0230, "postal_code" to "1223"),
            mapOf("id" to 121, "name" to "Bagumbayan", "code" to "BGB", "city_id" to 12, "lat" to 14.6090, "lng" to 121.0800, "postal_code" to "1110"),
            mapOf("id" to 211, "name" to "Lahug", "code" to "LHG", "city_id" to 21, "lat" to 10.3300, "lng" to 123.9000, "postal_code" to "6000"),
            mapOf("id" to 311, "name" to "Kayhuvokan", "code" to "KYH", "city_id" to 31, "lat" to 20.4490, "lng" to 121.9700, "postal_code" to "3900"),
        )
    }
}
