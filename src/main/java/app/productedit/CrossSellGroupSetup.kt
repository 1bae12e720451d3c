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
            router.setResultListener(
                "edit_cross_sell_group",
                EditCrossSellGroupListener(this)
            )
            router.setResultListener(
                "delete_cross_sell_group",
                DeleteCrossSellGroupListener(this)
            )
            // Both listeners are set before navigating, so results from the group screen find
            // them. shopId is read at this moment.
            router.navigateTo(
                screens.productScreens.crossSellGroup(group, false, shopId.value)
            )
        }
    }
}
