package app.customer.ui

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Toggles the visibility of the export menu item.
 * Used by [CustomerListFragment].
 */
internal class ExportVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: CustomerListFragment
) {
    /** Collect export button visibility and apply it to the toolbar menu item. */
    suspend fun collect() {
        // The menu must already hold export_customers when collection starts; otherwise findItem
        // returns null and this line throws.
        flow.collectLatest { isVisible ->
            fragment.binding.toolbar.menu.findItem(R.id.export_customers).isVisible = isVisible
        }
    }
}
