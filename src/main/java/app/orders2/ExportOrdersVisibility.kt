/*
 * Shows or hides the export-orders toolbar item to match each Boolean the flow emits, until
 * collection is cancelled.
 */
package app.orders2

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow

class ExportOrdersVisibility(
    private val flow: Flow<Boolean>,
    private val fragment: OrderListFragment,
) {
    suspend fun collect() {
        flow.collect { visible ->
            fragment.binding.toolbar.menu
                .findItem(R.id.export_orders)
                .isVisible = visible
        }
    }
}
