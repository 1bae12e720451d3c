// Stand-in backend (see BackendServer.kt): the shop's catalogue as the server keeps it, as plain
// data that other areas and tests read: products, categories, uploaded images, operating hours,
// modifier groups and modifiers, cross-sell groups. Products.kt serves them; each item writes
// itself in the JSON shape of the app's model (data/model: Product, Category, OperatingHours,
// ModifierGroup, Modifier, CrossSellGroup).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A picture uploaded for a product, a variant or a category; served at [url]. */
class StoredImage(val id: Long, val bytes: ByteArray, val url: String) {
    fun json() = mapOf("id" to id, "image" to url, "blurhash" to null)
}

/** One combination of variant values, with its own price, stock and picture (image id). */
class StoredCombination(
    var options: JsonArray, var price: Double, var salePrice: Double, var status: String, var image: Long?,
    var manageStock: Boolean, var stockQuantity: Int, var sku: String?, var weight: Double?, var weightUnit: String?,
)

class StoredProduct(val id: Long, val created: Long) {
    var title = ""
    var description = ""
    var price = 0.0
    var salePrice = 0.0
    var perItemQuantity = 1
    var perItemType = "piece"
    var status = "ACTIVE"
    var images = mutableListOf<Long>()
    var manageStock = false
    var isPopular: Boolean? = false
    var stockQuantity = 0
    var sku: String? = null
    var weight: Double? = null
    var weightUnit: String? = null
    var modifierGroups = mutableListOf<Int>()
    var crossSellGroups = mutableListOf<Int>()
    /** The variant options as sent: [{variant_type, variant_title, options: [{value, title}]}]. */
    var variants = JsonArray()
    var combinations = mutableListOf<StoredCombination>()

    /** The price a customer pays (the sale price while there is one). */
    val finalPrice get() = if (salePrice > 0) salePrice else price
}

class StoredCategory(val id: Long, val created: Long) {
    var title = ""
    var description = ""
    var image: String? = null
    var defaultSorting = "popularity"
    var status = "ACTIVE"
    var operatingHours: Long? = null
    /** Its products' ids, in the shop's order. */
    val products = mutableListOf<Long>()
}

/** One day of operating hours (weekday 0 = Monday); times as "HH:mm:ss". */
class StoredDay(val id: Long, val weekday: Int, var openTime: String?, var closeTime: String?, var isClosed: Boolean, var isAllDay: Boolean) {
    fun json() = mapOf("id" to id, "weekday" to weekday, "weekday_display" to WEEKDAYS[weekday], "open_time" to openTime,
        "close_time" to closeTime, "is_closed" to isClosed, "is_all_day" to isAllDay)

    companion object {
        val WEEKDAYS = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    }
}

class StoredOperatingHours(val id: Long, var title: String, val days: List<StoredDay>) {
    var isActive = true
    fun json() = mapOf("id" to id, "title" to title, "is_active" to isActive, "days" to days.map { it.json() })
}

class StoredModifier(val id: Int, var title: String, var additionalPrice: String?, var isActive: Boolean) {
    fun json() = mapOf("id" to id, "title" to title, "additional_price" to additionalPrice, "is_active" to isActive)
}

class StoredModifierGroup(val id: Int, var title: String) {
    var minToSelect: Int? = null
    var maxToSelect: Int? = null
    var isActive = true
    val modifiers = mutableListOf<Int>()
}

class StoredCrossSellGroup(val id: Int, var title: String) {
    var minToSelect: Int? = null
    var maxToSelect: Int? = null
    var isActive = true
    val products = mutableListOf<Long>()
}

/** Reads a JSON field as the server's serializers do: absent or null gives null. */
internal fun JsonObject.opt(name: String) = get(name)?.takeUnless { it.isJsonNull }
