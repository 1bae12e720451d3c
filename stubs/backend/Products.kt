// Stand-in backend (see BackendServer.kt): the products area. It keeps the catalogue (Catalogue.kt)
// in memory and serves the product, image, category, operating-hours, modifier and cross-sell
// calls of the Products tab, with the JSON shapes of the app's models (snake_case).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse

class Products(server: BackendServer) : Area(server) {

    val products = linkedMapOf<Long, StoredProduct>()
    val categories = linkedMapOf<Long, StoredCategory>()
    val images = linkedMapOf<Long, StoredImage>()
    val operatingHours = linkedMapOf<Long, StoredOperatingHours>()
    val modifiers = linkedMapOf<Int, StoredModifier>()
    val modifierGroups = linkedMapOf<Int, StoredModifierGroup>()
    val crossSellGroups = linkedMapOf<Int, StoredCrossSellGroup>()

    /** The units a product is sold by, and the weight units (value to label). */
    val itemTypes = linkedMapOf("piece" to "piece", "kg" to "kg", "pack" to "pack", "box" to "box")
    val weightUnits = linkedMapOf("g" to "grams", "kg" to "kg", "lb" to "lb")

    private var nextId = 1L
    private var storeUrl = ""

    /** Puts a product in the catalogue, as the shop's earlier work would have (for tests and other areas' set-up). */
    fun addProduct(title: String, price: Double, set: StoredProduct.() -> Unit = {}): StoredProduct =
        StoredProduct(nextId++, nextId).apply { this.title = title; this.price = price; set() }.also { products[it.id] = it }

    /** Puts a category holding [productIds] in the catalogue. */
    fun addCategory(title: String, vararg productIds: Long): StoredCategory =
        StoredCategory(nextId++, nextId).apply { this.title = title; products += productIds.toList() }.also { categories[it.id] = it }

    /** Operating hours under [title], open 09:00 to 18:00 every day, as the server makes them. */
    fun addOperatingHours(title: String): StoredOperatingHours =
        StoredOperatingHours(nextId++, title, (0..6).map { StoredDay(nextId++, it, "09:00:00", "18:00:00", false, false) }).also { operatingHours[it.id] = it }

    /** An empty modifier group under [title]. */
    fun addModifierGroup(title: String): StoredModifierGroup =
        StoredModifierGroup((nextId++).toInt(), title).also { modifierGroups[it.id] = it }

    /** An empty cross-sell group under [title]. */
    fun addCrossSellGroup(title: String): StoredCrossSellGroup =
        StoredCrossSellGroup((nextId++).toInt(), title).also { crossSellGroups[it.id] = it }

    override fun answer(call: Call): MockResponse? {
        val path = call.path
        if (call.method == "GET" && path.startsWith("/media/")) {
            val image = images.values.find { it.url.endsWith(path) } ?: return server.error(404, mapOf("detail" to "Not found."))
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(image.bytes))
        }
        val area = AREAS.firstOrNull { path.startsWith(it) } ?: return null
        val rest = path.removePrefix(area).trimEnd('/').split('/').filter { it.isNotEmpty() }
        val id = rest.firstOrNull()?.toLongOrNull()
        // Other areas' calls under the same paths (the demo catalogue, delivery weights) are not this area's.
        if (rest.isNotEmpty() && id == null && rest.first() !in listOf("item-types", "weight-units", "total-by-statuses")) return null
        return server.withUser(call.request) { user ->
            storeUrl = server.merchantOf(user)["store_url"] as? String ?: ""
            when (area) {
                "v1/ecommerce/products/images/" -> if (call.method == "POST") uploadImage(call) else notAllowed()
                "v1/ecommerce/products/", "v1.3/ecommerce/products/" -> products(call, rest, id)
                "v1/ecommerce/categories/", "v1.1/ecommerce/categories/" -> categories(call, rest, id)
                "v1/ecommerce/operating-hours/" -> hours(call, id)
                "v1.2/ecommerce/modifiers/" -> modifiers(call, id?.toInt())
                "v1.2/ecommerce/modifier-groups/" -> modifierGroups(call, id?.toInt())
                else -> crossSellGroups(call, id?.toInt())
            }
        }
    }

    // region Products
    private fun products(call: Call, rest: List<String>, id: Long?): MockResponse = when {
        rest == listOf("item-types") -> server.ok(itemTypes.map { (value, label) -> mapOf("value" to value, "label" to label) })
        rest == listOf("weight-units") -> server.ok(weightUnits.map { (value, label) -> mapOf("value" to value, "label" to label) })
        rest == listOf("total-by-statuses") -> server.ok(products.values.groupingBy { it.status }.eachCount())
        rest.isEmpty() && call.method == "GET" -> page(call, listProducts(call).map { productJson(it) })
        rest.isEmpty() && call.method == "POST" -> {
            val product = StoredProduct(nextId++, nextId)
            saveProduct(product, call.json, creating = true) ?: run { products[product.id] = product; server.ok(productJson(product)) }
        }
        id == null || rest.size > 1 || id !in products -> notFound()
        call.method == "GET" -> server.ok(productJson(products.getValue(id)))
        call.method == "PUT" -> saveProduct(products.getValue(id), call.json, creating = false) ?: server.ok(productJson(products.getValue(id)))
        call.method == "DELETE" -> {
            products.remove(id)
            categories.values.forEach { it.products.remove(id) }
            crossSellGroups.values.forEach { it.products.remove(id) }
            MockResponse().setResponseCode(204)
        }
        else -> notAllowed()
    }

    private fun listProducts(call: Call): List<StoredProduct> {
        val search = call.query("search").orEmpty()
        val statuses = call.request.requestUrl?.queryParameterValues("status").orEmpty().filterNotNull()
        val inCategory = call.query("categories")?.toLongOrNull()?.let { categories[it]?.products.orEmpty() }
        val notInCategory = call.query("exclude_categories")?.toLongOrNull()?.let { categories[it]?.products.orEmpty() }.orEmpty()
        val ordering = call.query("ordering") ?: "-created_date"
        val sorted = when (ordering.trimStart('-')) {
            "title" -> products.values.sortedBy { it.title.lowercase() }
            "sorting_final_price" -> products.values.sortedBy { it.finalPrice }
            else -> products.values.sortedBy { it.created }
        }.let { if (ordering.startsWith("-")) it.reversed() else it }
        return sorted.filter { product ->
            product.title.contains(search, ignoreCase = true) && (statuses.isEmpty() || product.status in statuses) &&
                (inCategory == null || product.id in inCategory) && product.id !in notInCategory &&
                (call.query("on_sale") != "true" || product.salePrice > 0)
        }
    }

    /** Checks the fields sent and stores them on [product]; gives the error to answer, or null once stored. */
    private fun saveProduct(product: StoredProduct, json: JsonObject, creating: Boolean): MockResponse? {
        val errors = linkedMapOf<String, List<String>>()
        val title = json.opt("title")?.asString?.trim()
        if (title != null || creating) if (title.isNullOrEmpty()) errors["title"] = listOf("This field may not be blank.")
        val price = json.opt("price")?.asDouble ?: product.price
        val salePrice = json.opt("sale_price")?.asDouble ?: product.salePrice
        if (price < 0) errors["price"] = listOf("Ensure this value is greater than or equal to 0.")
        if (salePrice > 0 && salePrice >= price) errors["sale_price"] = listOf("The sale price must be lower than the price.")
        val unit = json.opt("per_item_type")?.asString
        if (unit != null && unit !in itemTypes) errors["per_item_type"] = listOf("\"$unit\" is not a valid choice.")
        val weightUnit = json.opt("weight_unit")?.let { unitValue(it) }
        if (weightUnit != null && weightUnit !in weightUnits) errors["weight_unit"] = listOf("\"$weightUnit\" is not a valid choice.")
        val categoryIds = json.opt("categories")?.asJsonArray?.map { it.asLong }
        categoryIds?.filter { it !in categories }?.takeIf { it.isNotEmpty() }?.let { errors["categories"] = listOf("Invalid pk \"${it.first()}\" - object does not exist.") }
        val imageIds = json.opt("images")?.asJsonArray?.map { it.asLong }
        imageIds?.filter { it !in images }?.takeIf { it.isNotEmpty() }?.let { errors["images"] = listOf("Invalid pk \"${it.first()}\" - object does not exist.") }
        val combinations = json.opt("combinations")?.asJsonArray?.map { combination(it.asJsonObject) }
        combinations?.forEachIndexed { index, it ->
            if (it.salePrice > 0 && it.salePrice >= it.price) errors["combinations"] = listOf("Variant ${index + 1}: the sale price must be lower than the price.")
        }
        if (errors.isNotEmpty()) return server.error(400, errors)

        product.price = price
        product.salePrice = salePrice
        title?.let { product.title = it }
        json.opt("description")?.let { product.description = it.asString }
        json.opt("per_item_quantity")?.let { product.perItemQuantity = it.asInt }
        unit?.let { product.perItemType = it }
        json.opt("status")?.let { product.status = it.asString }
        imageIds?.let { product.images = it.toMutableList() }
        json.opt("manage_stock")?.let { product.manageStock = it.asBoolean }
        if (json.has("is_popular")) product.isPopular = json.opt("is_popular")?.asBoolean
        json.opt("stock_quantity")?.let { product.stockQuantity = it.asInt }
        if (json.has("sku")) product.sku = json.opt("sku")?.asString
        if (json.has("weight")) product.weight = json.opt("weight")?.asDouble
        if (json.has("weight_unit")) product.weightUnit = weightUnit
        json.opt("modifier_groups")?.let { ids -> product.modifierGroups = ids.asJsonArray.map { it.asInt }.filter { it in modifierGroups }.toMutableList() }
        json.opt("cross_sell_groups")?.let { ids -> product.crossSellGroups = ids.asJsonArray.map { it.asInt }.filter { it in crossSellGroups }.toMutableList() }
        json.opt("variants")?.let { product.variants = it.asJsonArray }
        combinations?.let { product.combinations = it.toMutableList() }
        categoryIds?.let { ids ->
            categories.values.forEach { category ->
                if (category.id in ids) { if (product.id !in category.products) category.products += product.id } else category.products.remove(product.id)
            }
        }
        return null
    }

    private fun combination(json: JsonObject) = StoredCombination(
        options = json.opt("options")?.asJsonArray ?: JsonArray(),
        price = json.opt("price")?.asDouble ?: 0.0,
        salePrice = json.opt("sale_price")?.asDouble ?: 0.0,
        status = json.opt("status")?.asString ?: "ACTIVE",
        image = json.opt("image")?.asLong ?: json.opt("product_image")?.asJsonObject?.opt("id")?.asLong,
        manageStock = json.opt("manage_stock")?.asBoolean ?: false,
        stockQuantity = json.opt("stock_quantity")?.asInt ?: 0,
        sku = json.opt("sku")?.asString,
        weight = json.opt("weight")?.asDouble,
        weightUnit = json.opt("weight_unit")?.let { unitValue(it) },
    )

    /** A weight unit as sent: its value, or a {value, label} object. */
    private fun unitValue(json: JsonElement) = if (json.isJsonObject) json.asJsonObject.opt("value")?.asString else json.asString

    fun productJson(product: StoredProduct): Map<String, Any?> = mapOf(
        "id" to product.id, "title" to product.title, "description" to product.description,
        "categories" to categories.values.filter { product.id in it.products }.map { categoryJson(it, withProducts = false) },
        "price" to product.price, "sale_price" to product.salePrice, "per_item_quantity" to product.perItemQuantity,
        "per_item_type" to mapOf("value" to product.perItemType, "label" to itemTypes[product.perItemType]),
        "status" to product.status, "images" to product.images.mapNotNull { images[it]?.json() },
        "manage_stock" to product.manageStock, "is_popular" to product.isPopular, "stock_quantity" to product.stockQuantity,
        "sku" to product.sku, "weight" to product.weight, "weight_unit" to weightUnitJson(product.weightUnit),
        "modifier_groups" to product.modifierGroups.mapNotNull { modifierGroups[it]?.let(::groupJson) },
        "cross_sell_groups" to product.crossSellGroups.mapNotNull { crossSellGroups[it]?.let(::crossSellJson) },
        "variants" to product.variants,
        "combinations" to product.combinations.map {
            mapOf("options" to it.options, "price" to it.price, "sale_price" to it.salePrice, "status" to it.status,
                "image" to it.image, "product_image" to it.image?.let { id -> images[id]?.json() }, "manage_stock" to it.manageStock,
                "stock_quantity" to it.stockQuantity, "sku" to it.sku, "weight" to it.weight, "weight_unit" to weightUnitJson(it.weightUnit))
        },
        "share_link" to "${storeUrl}products/${product.id}",
    )

    private fun weightUnitJson(value: String?) = value?.let { mapOf("value" to it, "label" to weightUnits[it]) }

    private fun miniJson(id: Long) = products[id]?.let {
        mapOf("id" to it.id, "title" to it.title, "image" to it.images.firstOrNull()?.let { image -> images[image]?.url }, "status" to it.status)
    }

    /** Keeps the picture of the multipart body's "image" part; answers {id, image}. */
    private fun uploadImage(call: Call): MockResponse {
        val bytes = imagePart(call) ?: return server.error(400, mapOf("image" to listOf("No file was submitted.")))
        val image = StoredImage(nextId++, bytes, "${server.baseUrl}media/images/${nextId - 1}.png")
        images[image.id] = image
        return server.ok(image.json())
    }

    /** The bytes of the multipart body's "image" part, or null when there is none or it is empty. */
    private fun imagePart(call: Call): ByteArray? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
        MultipartReader(call.request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: return null
                if (part.headers["Content-Disposition"]?.contains("name=\"image\"") == true) {
                    return part.body.readByteArray().takeIf { it.isNotEmpty() }
                }
            }
        }
    }
    // endregion

    // region Categories
    private fun categories(call: Call, rest: List<String>, id: Long?): MockResponse {
        if (rest.isEmpty()) return when (call.method) {
            "GET" -> page(call, categories.values.filter { it.title.contains(call.query("search").orEmpty(), ignoreCase = true) }
                .sortedByDescending { it.created }.map { categoryJson(it) })
            "POST" -> {
                val category = StoredCategory(nextId++, nextId)
                saveCategory(category, call.json, creating = true) ?: run { categories[category.id] = category; server.ok(categoryJson(category)) }
            }
            else -> notAllowed()
        }
        val category = id?.let { categories[it] } ?: return notFound()
        return when {
            rest.getOrNull(1) == "products" && call.method == "POST" -> {
                val ids = call.json.opt("products")?.asJsonArray?.map { it.asLong }.orEmpty()
                if (ids.any { it !in products }) return server.error(400, mapOf("products" to listOf("Invalid pk - object does not exist.")))
                ids.filter { it !in category.products }.forEach { category.products += it }
                server.ok(categoryJson(category))
            }
            rest.size > 1 -> notFound()
            call.method == "GET" -> server.ok(categoryJson(category))
            call.method == "PATCH" && call.request.getHeader("Content-Type").orEmpty().startsWith("multipart/") -> {
                val bytes = imagePart(call) ?: return server.error(400, mapOf("image" to listOf("No file was submitted.")))
                val image = StoredImage(nextId++, bytes, "${server.baseUrl}media/categories/${category.id}-${nextId - 1}.png")
                images[image.id] = image
                category.image = image.url
                server.ok(categoryJson(category))
            }
            call.method == "PATCH" -> saveCategory(category, call.json, creating = false) ?: server.ok(categoryJson(category))
            call.method == "DELETE" -> { categories.remove(category.id); MockResponse().setResponseCode(204) }
            else -> notAllowed()
        }
    }

    private fun saveCategory(category: StoredCategory, json: JsonObject, creating: Boolean): MockResponse? {
        val errors = linkedMapOf<String, List<String>>()
        val title = json.opt("title")?.asString?.trim()
        if (title != null || creating) if (title.isNullOrEmpty()) errors["title"] = listOf("This field may not be blank.")
        val productIds = json.opt("products")?.asJsonArray?.map { it.asLong }
        if (productIds?.any { it !in products } == true) errors["products"] = listOf("Invalid pk - object does not exist.")
        val hours = json.opt("operating_hours")?.asString?.takeIf { it.isNotEmpty() }?.toLongOrNull()
        if (hours != null && hours !in operatingHours) errors["operating_hours"] = listOf("Invalid pk \"$hours\" - object does not exist.")
        val status = json.opt("status")?.asString
        if (status != null && status !in STATUSES) errors["status"] = listOf("\"$status\" is not a valid choice.")
        if (errors.isNotEmpty()) return server.error(400, errors)
        title?.let { category.title = it }
        status?.let { category.status = it }
        json.opt("default_sorting")?.let { category.defaultSorting = it.asString }
        json.opt("description")?.let { category.description = it.asString }
        if (json.has("operating_hours")) category.operatingHours = hours
        if (json.has("image") && json.opt("image") == null) category.image = null
        productIds?.let { category.products.clear(); category.products += it }
        return null
    }

    fun categoryJson(category: StoredCategory, withProducts: Boolean = true): Map<String, Any?> = mapOf(
        "id" to category.id, "title" to category.title, "description" to category.description, "default_image" to null,
        "image" to category.image, "default_sorting" to category.defaultSorting, "status" to category.status,
        "products" to if (withProducts) category.products.mapNotNull(::miniJson) else null,
        "operating_hours" to category.operatingHours, "blurhash" to null, "total_products" to category.products.size,
        "share_link" to "${storeUrl}categories/${category.id}",
    )
    // endregion

    // region Operating hours
    /** Titles of operating hours are unique in a shop, as the app's "already exists" dialogs expect. */
    private fun hoursTitleTaken() = server.error(400, mapOf("title" to listOf("Operating hours with this title already exists.")))

    private fun hours(call: Call, id: Long?): MockResponse {
        if (id == null) return when (call.method) {
            "GET" -> page(call, operatingHours.values.filter { it.title.contains(call.query("search").orEmpty(), ignoreCase = true) }.map { it.json() })
            "POST" -> {
                val title = call.json.opt("title")?.asString?.trim()
                if (title.isNullOrEmpty()) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                if (operatingHours.values.any { it.title.equals(title, ignoreCase = true) }) return hoursTitleTaken()
                server.ok(addOperatingHours(title).json())
            }
            else -> notAllowed()
        }
        val hours = operatingHours[id] ?: return notFound()
        return when (call.method) {
            "GET" -> server.ok(hours.json())
            "PUT" -> {
                val title = call.json.opt("title")?.asString?.trim()
                if (title != null && title.isEmpty()) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                if (title != null && operatingHours.values.any { it.id != id && it.title.equals(title, ignoreCase = true) }) return hoursTitleTaken()
                val days = call.json.opt("days")?.asJsonArray?.map { it.asJsonObject }.orEmpty()
                val wrong = days.filter { day ->
                    val open = day.opt("open_time")?.asString
                    val close = day.opt("close_time")?.asString
                    day.opt("is_closed")?.asBoolean != true && day.opt("is_all_day")?.asBoolean != true && (open == null || close == null || open >= close)
                }
                if (wrong.isNotEmpty()) return server.error(400, mapOf("days" to listOf("The closing time must be after the opening time.")))
                title?.let { hours.title = it }
                call.json.opt("is_active")?.let { hours.isActive = it.asBoolean }
                days.forEach { day ->
                    val stored = hours.days.find { it.weekday == day.opt("weekday")?.asInt } ?: return@forEach
                    stored.openTime = day.opt("open_time")?.asString
                    stored.closeTime = day.opt("close_time")?.asString
                    stored.isClosed = day.opt("is_closed")?.asBoolean ?: false
                    stored.isAllDay = day.opt("is_all_day")?.asBoolean ?: false
                }
                server.ok(hours.json())
            }
            "DELETE" -> {
                operatingHours.remove(id)
                categories.values.filter { it.operatingHours == id }.forEach { it.operatingHours = null }
                MockResponse().setResponseCode(204)
            }
            else -> notAllowed()
        }
    }
    // endregion

    // region Modifiers and modifier groups
    private fun modifiers(call: Call, id: Int?): MockResponse {
        if (id == null) return when (call.method) {
            "GET" -> page(call, modifiers.values.filter { it.title.contains(call.query("search").orEmpty(), ignoreCase = true) }.map { it.json() })
            "POST" -> {
                modifierErrors(call.json)?.let { return it }
                val groups = call.json.opt("modifier_groups")?.asJsonArray?.map { it.asInt }.orEmpty()
                if (groups.any { it !in modifierGroups }) return server.error(400, mapOf("modifier_groups" to listOf("Invalid pk - object does not exist.")))
                val modifier = StoredModifier((nextId++).toInt(), "", null, true)
                setModifier(modifier, call.json)
                modifiers[modifier.id] = modifier
                groups.forEach { modifierGroups.getValue(it).modifiers += modifier.id }
                server.ok(modifier.json())
            }
            else -> notAllowed()
        }
        val modifier = modifiers[id] ?: return notFound()
        return when (call.method) {
            "PUT" -> modifierErrors(call.json) ?: run { setModifier(modifier, call.json); server.ok(modifier.json()) }
            "DELETE" -> {
                modifiers.remove(id)
                modifierGroups.values.forEach { it.modifiers.remove(id) }
                MockResponse().setResponseCode(204)
            }
            else -> notAllowed()
        }
    }

    private fun modifierErrors(json: JsonObject): MockResponse? {
        val errors = linkedMapOf<String, List<String>>()
        if (json.opt("title")?.asString.isNullOrBlank()) errors["title"] = listOf("This field may not be blank.")
        val price = json.opt("additional_price")?.asString
        if (price != null && (price.toDoubleOrNull() ?: -1.0) < 0) errors["additional_price"] = listOf("A valid number is required.")
        return if (errors.isEmpty()) null else server.error(400, errors)
    }

    private fun setModifier(modifier: StoredModifier, json: JsonObject) {
        modifier.title = json.opt("title")!!.asString.trim()
        modifier.additionalPrice = json.opt("additional_price")?.asString
        json.opt("is_active")?.let { modifier.isActive = it.asBoolean }
    }

    private fun modifierGroups(call: Call, id: Int?): MockResponse {
        if (id == null) return when (call.method) {
            "GET" -> page(call, modifierGroups.values.filter { it.title.contains(call.query("search").orEmpty(), ignoreCase = true) }.map(::groupJson))
            "POST" -> {
                val title = call.json.opt("title")?.asString?.trim()
                if (title.isNullOrEmpty()) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                if (modifierGroups.values.any { it.title.equals(title, ignoreCase = true) })
                    return server.error(400, mapOf("title" to listOf("A modifier group with this title already exists.")))
                val group = StoredModifierGroup((nextId++).toInt(), title)
                modifierGroups[group.id] = group
                server.ok(groupJson(group))
            }
            else -> notAllowed()
        }
        val group = modifierGroups[id] ?: return notFound()
        return when (call.method) {
            "GET" -> server.ok(groupJson(group))
            "PUT" -> {
                val ids = call.json.opt("modifiers")?.asJsonArray?.map { it.asInt }
                selectionErrors(call.json, ids?.size ?: group.modifiers.size, ids?.any { it !in modifiers } == true, "modifiers")?.let { return it }
                setSelection(call.json, { group.title = it }, { group.minToSelect = it }, { group.maxToSelect = it }, { group.isActive = it })
                ids?.let { group.modifiers.clear(); group.modifiers += it }
                server.ok(groupJson(group))
            }
            "DELETE" -> {
                modifierGroups.remove(id)
                products.values.forEach { it.modifierGroups.remove(id) }
                MockResponse().setResponseCode(204)
            }
            else -> notAllowed()
        }
    }

    fun groupJson(group: StoredModifierGroup) = mapOf("id" to group.id, "title" to group.title, "min_to_select" to group.minToSelect,
        "max_to_select" to group.maxToSelect, "is_active" to group.isActive, "modifiers" to group.modifiers.mapNotNull { modifiers[it]?.json() })
    // endregion

    // region Cross-sell groups
    private fun crossSellGroups(call: Call, id: Int?): MockResponse {
        if (id == null) return when (call.method) {
            "GET" -> page(call, crossSellGroups.values.filter { it.title.contains(call.query("search").orEmpty(), ignoreCase = true) }.map(::crossSellJson))
            "POST" -> {
                val title = call.json.opt("title")?.asString?.trim()
                if (title.isNullOrEmpty()) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                server.ok(crossSellJson(addCrossSellGroup(title)))
            }
            else -> notAllowed()
        }
        val group = crossSellGroups[id] ?: return notFound()
        return when (call.method) {
            "GET" -> server.ok(crossSellJson(group))
            "PUT" -> {
                val ids = call.json.opt("products")?.asJsonArray?.map { it.asLong }
                selectionErrors(call.json, ids?.size ?: group.products.size, ids?.any { it !in products } == true, "products")?.let { return it }
                setSelection(call.json, { group.title = it }, { group.minToSelect = it }, { group.maxToSelect = it }, { group.isActive = it })
                ids?.let { group.products.clear(); group.products += it }
                server.ok(crossSellJson(group))
            }
            "DELETE" -> {
                crossSellGroups.remove(id)
                products.values.forEach { it.crossSellGroups.remove(id) }
                MockResponse().setResponseCode(204)
            }
            else -> notAllowed()
        }
    }

    fun crossSellJson(group: StoredCrossSellGroup) = mapOf("id" to group.id, "title" to group.title, "min_to_select" to group.minToSelect,
        "max_to_select" to group.maxToSelect, "is_active" to group.isActive, "products" to group.products.mapNotNull(::miniJson))
    // endregion

    /** A group's title and its min/max selection, checked against the [count] of items it holds. */
    private fun selectionErrors(json: JsonObject, count: Int, unknownItem: Boolean, items: String): MockResponse? {
        val errors = linkedMapOf<String, List<String>>()
        if (json.has("title") && json.opt("title")?.asString.isNullOrBlank()) errors["title"] = listOf("This field may not be blank.")
        val min = json.opt("min_to_select")?.asInt
        val max = json.opt("max_to_select")?.asInt
        if (min != null && min < 0) errors["min_to_select"] = listOf("Ensure this value is greater than or equal to 0.")
        if (min != null && max != null && max > 0 && min > max) errors["min_to_select"] = listOf("The minimum must not be greater than the maximum.")
        if (max != null && max > count) errors["max_to_select"] = listOf("The maximum must not be greater than the number of $items ($count).")
        if (unknownItem) errors[items] = listOf("Invalid pk - object does not exist.")
        return if (errors.isEmpty()) null else server.error(400, errors)
    }

    private fun setSelection(json: JsonObject, title: (String) -> Unit, min: (Int?) -> Unit, max: (Int?) -> Unit, active: (Boolean) -> Unit) {
        json.opt("title")?.let { title(it.asString.trim()) }
        if (json.has("min_to_select")) min(json.opt("min_to_select")?.asInt)
        if (json.has("max_to_select")) max(json.opt("max_to_select")?.asInt)
        json.opt("is_active")?.let { active(it.asBoolean) }
    }

    /** One page of [items] by the call's offset and limit, with the address of the next page while there is one. */
    private fun page(call: Call, items: List<Any?>): MockResponse {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: 100
        val next = if (offset + limit < items.size) call.request.requestUrl?.newBuilder()
            ?.setQueryParameter("offset", "${offset + limit}")?.build()?.toString() else null
        return server.ok(mapOf("count" to items.size, "next" to next, "results" to items.drop(offset).take(limit)))
    }

    private fun notFound() = server.error(404, mapOf("detail" to "Not found."))
    private fun notAllowed() = server.error(405, mapOf("detail" to "Method not allowed."))

    private companion object {
        val STATUSES = listOf("ACTIVE", "HIDDEN", "OUT_OF_STOCK")
        /** The paths this area serves; the longest first, so that images and item types go before products. */
        val AREAS = listOf(
            "v1/ecommerce/products/images/", "v1/ecommerce/products/", "v1.3/ecommerce/products/",
            "v1/ecommerce/categories/", "v1.1/ecommerce/categories/", "v1/ecommerce/operating-hours/",
            "v1.2/ecommerce/modifiers/", "v1.2/ecommerce/modifier-groups/", "v1/ecommerce/cross-sell-groups/",
        )
    }
}
