/*
 * Collects a boolean flow and shows the cross-sell container on true, or hides it with GONE on
 * false.
 */
package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CrossSellVisibilityCollector2(
    private val hasCrossSellVariants: Flow<Boolean>,
    private val fragment: ProductEditFragment
) {

    suspend fun collectVisibility() {
        // collectLatest drops an unfinished update when a newer value arrives, and suspends until
        // the flow completes or is cancelled.
        hasCrossSellVariants.collectLatest(CrossSellVisibilityUpdater(fragment)::emit)
    }

    class CrossSellVisibilityUpdater(private val fragment: ProductEditFragment) {

        suspend fun emit(value: Boolean) {
            fragment.binding.containerCrossSell.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
