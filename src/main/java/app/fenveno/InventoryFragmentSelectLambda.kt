/*
 * Handed to ProductInventoryDialog; stores each Inventory it receives in the fragment view model's
 * inventoryState.
 */
package app.fenveno

import app.product.Inventory

class InventoryFragmentSelectLambda(private val fragment: VariantEditFragment) : (Inventory) -> Unit {

    override fun invoke(it: Inventory) {
        fragment.viewModel.inventoryState.value = it
    }
}
