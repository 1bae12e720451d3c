package app.productedit

/**
 * Registers the edit/delete cross-sell group listeners and navigates to the group.
 */
class CrossSellGroupSetup(
    private val fragment: ProductEditFragment,
    private val group: com.garmevia.dralarix.data.model.CrossSellGroup
) : () -> Unit {
    /**
     * Runs each time it is invoked, so the listeners are re-registered on every call.
     */
    override fun invoke() {
        with(fragment.viewModel) {
            productRepository.setResultListener(
                "edit_cross_sell_group",
                ModifierOptionUpdateHandler(this)
            )
            productRepository.setResultListener(
                "delete_cross_sell_group",
                { (it as? com.garmevia.dralarix.data.model.CrossSellGroup)?.let { removed -> removeCrossSellGroup(removed) } }
            )
            // Both listeners are set before navigating, so results from the group screen find
            // them. The product's name is read at this moment.
            productRepository.navigateTo(
                screens.products.crossSellGroup(group, false, titleLiveData.value)
            )
        }
    }
}
