/*
 * Collects inventory events and, for each that carries content, shows a ProductInventoryDialog in
 * the fragment's child fragment manager, wired to a StockUpdateLambda for that fragment.
 */
package app.productedit

import app.di4.Event
import app.dialogs.ProductInventoryDialog
import app.product.Inventory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InventoryFlowCollector(val flow: Flow<Any?>, val fragment: ProductEditFragment) {
    suspend fun collectInventory() {
        flow.collectLatest { event ->
            val eventValue = event as Event<Inventory?>?
            val inventory = eventValue?.content
            // A null event, or an event whose content is null, shows nothing.
            inventory?.let {
                ProductInventoryDialog.newInstance(it, StockUpdateLambda(fragment)).show(fragment.childFragmentManager, "inventory")
            }
        }
    }
}
