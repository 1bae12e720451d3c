/*
 * Writes a sale price into its field and places the cursor at the end, for example at position 5
 * for "12.50".
 */
package app.productedit

import app.base.setTextSilently

/**
 * Sale price update handler (set text and cursor).
 */
class SalePriceBinder(private val fragment: ProductEditFragment) : (String) -> Unit {
    override fun invoke(salePrice: String) {
        with(ProductEditFragment.Companion) { fragment.binding.productSalePrice.setTextSilently(salePrice) }
        // Does nothing when editText is null.
        fragment.binding.productSalePrice.editText?.setSelection(salePrice.length)
    }
}
