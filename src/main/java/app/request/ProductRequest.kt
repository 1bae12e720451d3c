/*
 * Defines the product payload: scalar product fields, id lists for categories, images, modifier
 * and cross-sell groups, plus variants and nested combination entries.
 */
package app.request

import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.data.model.VariantOption

/**
 * No constructor parameter has a default, so every field, including the nullable ones, must be
 * passed explicitly.
 */
data class ProductRequest(
    val title: String,
    val description: String,
    val categories : List<Long>?,
    val price: Double,
    val salePrice: Double,
    val perItemQuantity: Int,
    val perItemType: String,
    val status: ProductStatus,
    val images : List<Long>?,
    val manageStock: Boolean,
    val isPopular: Boolean?,
    val stockQuantity: Int,
    val sku: String?,
    val weight: Double?,
    val weightUnit: String?,
    val modifierGroups: List<Int>?,
    val crossSellGroups: List<Int>?,
    val variants: List<VariantOption>?,
    val combinations: List<Combination>?,
) {
    /**
     * Defaults status to ACTIVE, stockQuantity to 0, image and sku to null; status and
     * stockQuantity are var, so they can change after construction.
     */
    data class Combination(
        val options: List<ProductCombination.CombinationOption>,
        val price: Double,
        val salePrice: Double,
        var status: ProductStatus = ProductStatus.ACTIVE,
        val image: Long? = null,
        val manageStock: Boolean,
        var stockQuantity: Int = 0,
        val sku: String? = null,
        val weight: Double?,
        val weightUnit: String?,
    )
}
