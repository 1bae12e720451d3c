/*
 * Collects the view model's selected-product flow, and each emitted product opens a dialog.
 */
package app.shop

class ProductFlowCollector(
    private val viewModel: ShopViewModel,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        viewModel.companionSelectedProduct.collect(ProductDialogEmitter(fragment))
    }
}
