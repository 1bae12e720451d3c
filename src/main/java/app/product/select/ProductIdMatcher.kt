/*
 * A (Product) -> Boolean that is true only when a product's id equals the given list item's id.
 */
package app.product.select

import app.product.ProductListEntry
import com.garmevia.dralarix.data.model.Product

class ProductIdMatcher(
    private val target: ProductListEntry.Item,
) : Function1<Product, Boolean> {
    override operator fun invoke(product: Product): Boolean = product.id == target.id
}
