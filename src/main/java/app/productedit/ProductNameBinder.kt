package app.productedit

import app.base.setTextSilently

/**
 * Name update handler for the product name field.
 */
class ProductNameBinder(private val fragment: ProductEditFragment) : (String?) -> Unit {
    /**
     * A null name is passed on unchanged, and updateText decides how it is shown.
     */
    override fun invoke(name: String?) {
        with(ProductEditFragment.Companion) { fragment.binding.productName.setTextSilently(name) }
    }
}
