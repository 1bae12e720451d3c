/*
 * Turns emissions of an optional Event wrapping an optional Inventory into a
 * ProductInventoryDialog shown over the fragment under the tag "inventory". The dialog is given an
 * InventoryFragmentSelectLambda, so an Inventory it passes back is written into the fragment's
 * view model.
 */
package app.fenveno

import app.dialogs.ProductInventoryDialog
import app.di4.Event
import app.product.Inventory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InventoryDialogCollector(private val flow: Flow<Event<Inventory?>?>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(InventoryDialogShower(fragment))
    }

    class InventoryDialogShower(private val fragment: VariantEditFragment) : suspend (Event<Inventory?>?) -> Unit {
        override suspend fun invoke(value: Event<Inventory?>?) {
            // A null event, or one whose content is null, shows no dialog.
            if (value != null) {
                val inventory = value.content
                if (inventory != null) {
                    ProductInventoryDialog.newInstance(inventory, InventoryFragmentSelectLambda(fragment)).show(fragment.childFragmentManager, "inventory")
                }
            }
        }
    }
}
