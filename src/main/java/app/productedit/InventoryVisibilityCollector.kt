package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows or hides the inventory section of the product form as the flow emits.
 */
class InventoryVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment,
) {
    /**
     * Suspends until the flow completes or the calling scope is cancelled.
     */
    suspend fun collect() {
        // GONE, not INVISIBLE, so a hidden section takes no layout space.
        flow.collectLatest { show ->
            fragment.binding.inventory.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
