/*
 * Converts a stored ProductCombination into the request Combination, copying each field unchanged.
 */
package app.request

import com.garmevia.dralarix.data.model.ProductCombination

fun ProductCombination.toCombinationRequest(): ProductRequest.Combination {
    // Only weightUnit is transformed: its value is sent, and a null unit stays null.
    return ProductRequest.Combination(
        options = this.options,
        price = this.price,
        salePrice = this.salePrice,
        status = this.status,
        image = this.image,
        manageStock = this.manageStock,
        stockQuantity = this.stockQuantity,
        sku = this.sku,
        weight = this.weight,
        weightUnit = this.weightUnit?.value
    )
}
