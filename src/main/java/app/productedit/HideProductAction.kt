package app.productedit

/**
 * Handler that hides the given variant by updating its status and passing it to the fragment.
 */
class HideProductAction(
    private val product: com.garmevia.dralarix.data.model.ProductCombination,
    private val fragment: ProductEditFragment
) : () -> Unit {
    override fun invoke() {
        // Mutates the given object in place. The caller's instance becomes HIDDEN too.
        product.status = com.garmevia.dralarix.data.model.ProductStatus.HIDDEN
        // Notified after the status change, so the fragment sees the HIDDEN status.
        with(ProductEditFragment.Companion) { fragment.notifyVariantChanged(product) }
    }
}
