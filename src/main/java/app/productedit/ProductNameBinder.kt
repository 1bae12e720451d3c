package app.productedit

import app.base.ViewUtils

/**
 * Name update handler for the product name field.
 */
private class ProductNameBinder(private val fragment: ProductEditFragment) : (String?) -> Unit {
    /**
     * A null name is passed on unchanged, and updateText decides how it is shown.
     */
    override fun invoke(name: String?) {
        with(ProductEditFragment.Companion) { ViewUtils.updateText(fragment.binding.productName, name) }
    }
}
