/*
 * Callback bound to one cross-sell group that asks the view model to remove it.
 */
package app.productedit

import com.garmevia.dralarix.data.model.CrossSellGroup

class ProductDeleteLambda(
    private val fragment:ProductEditFragment,
    private val product:CrossSellGroup
):() -> Unit {
    override fun invoke() {
        fragment.viewModel.removeCrossSellGroup(product)
    }
}
