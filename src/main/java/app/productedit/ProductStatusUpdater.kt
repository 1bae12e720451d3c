package app.productedit

/**
 * Handler that passes the product combination to the fragment.
 */
class ProductStatusUpdater(
    private val product: com.garmevia.dralarix.data.model.ProductCombination,
    private val fragment: ProductEditFragment
) : () -> Unit {
    /**
     * Passes the combination on unchanged. Unlike the hide action, it leaves status untouched.
     */
    override fun invoke() {
        with(ProductEditFragment.Companion) { fragment.notifyVariantChanged(product) }
    }
}
