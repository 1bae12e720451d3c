/*
 * Shows or removes the fragment's inventory view following a Boolean flow: true makes it VISIBLE,
 * false makes it GONE.
 */
package app.fenveno

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InventoryVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(InventoryVisibilityUpdater(fragment))
    }

    class InventoryVisibilityUpdater(private val fragment: VariantEditFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(value: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            fragment.binding.inventory.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
