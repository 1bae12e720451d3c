/*
 * Carries weight updates for a product and, recursively, its combinations.
 */
package app.request

data class ProductWeightRequest(
    val id: Long,
    val weight: Double? = null,
    val weightUnit: String? = null,
    val combinations: List<ProductWeightRequest>? = null

)
