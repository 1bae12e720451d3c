package app.productedit

import app.base.ViewUtils

/**
 * Price update handler (set text and cursor).
 */
private class ProductPriceBinder(private val fragment: ProductEditFragment) : (String) -> Unit {
    override fun invoke(price: String) {
        with(ProductEditFragment.Companion) { ViewUtils.updateText(fragment.binding.productPrice, price) }
        // Moves the cursor to the end of the new price. Skipped when there is no EditText.
        fragment.binding.productPrice.editText?.setSelection(price.length)
    }
}
