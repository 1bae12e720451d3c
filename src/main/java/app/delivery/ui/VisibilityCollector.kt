/*
 * Shows the nvUpdateAddress view while the flow emits true. When it emits false, the view is set
 * to GONE and takes no layout space.
 */
package app.delivery.ui

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DeliveryFragment
) {

    suspend fun collect() {
        flow.collectLatest { visible ->
            fragment.binding.nvUpdateAddress.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }
}
