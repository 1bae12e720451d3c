/*
 * No-argument callback that puts the captured product entry back through the fragment's
 * replaceProductInList.
 */
package app.catalog.viewmodel

import app.product.ProductListEntry

internal class ProductDismissAction(
    private val owner: ProductListFragment,
    private val product: ProductListEntry.Item
) : () -> Unit {
    override fun invoke() {
        owner.replaceProductInList(product)
    }
}
