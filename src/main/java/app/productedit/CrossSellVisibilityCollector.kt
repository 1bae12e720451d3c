package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows or hides the cross-sell group button as the flow emits.
 */
class CrossSellVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment,
) {
    suspend fun collect() {
        // A newer emission cancels an unfinished block; GONE removes the button from layout.
        flow.collectLatest { show ->
            fragment.binding.btnCrossSellGroup.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
