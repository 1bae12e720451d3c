package app.productedit

/**
 * Handler that passes the chosen product combination to the view model.
 */
class ProductSelectionHandler(
    private val fragment: ProductEditFragment
) : (com.garmevia.dralarix.data.model.ProductCombination) -> Unit {
    /**
     * The fragment does nothing itself. The view model decides what selecting a combination
     * changes.
     */
    override fun invoke(product: com.garmevia.dralarix.data.model.ProductCombination) {
        fragment.viewModel.selectProductCombination(product)
    }
}
