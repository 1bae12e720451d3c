/*
 * Writes a price string into the price field, then moves the cursor after its last character.
 */
package app.productedit

import app.base.setTextSilently

/**
 * Price update handler (set text and cursor).
 */
class ProductPriceBinder(private val fragment: ProductEditFragment) : (String) -> Unit {
    override fun invoke(price: String) {
        with(ProductEditFragment.Companion) { fragment.binding.productPrice.setTextSilently(price) }
        // Skipped when the field has no edit text.
        fragment.binding.productPrice.editText?.setSelection(price.length)
    }
}
