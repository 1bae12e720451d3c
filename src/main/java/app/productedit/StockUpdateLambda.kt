/*
 * Callback that stores a chosen Inventory as the new value of the view model's inventory holder.
 */
package app.productedit

import app.base.ViewUtils
import app.product.Inventory

class StockUpdateLambda(
    private val fragment: ProductEditFragment
) : (Inventory) -> Unit {
    override fun invoke(inventory: Inventory) {
        ViewUtils.asMutable(fragment.viewModel.inventory).value = inventory
    }
}
