/*
 * Collects a Boolean flow and shows or collapses the product variants container to match each
 * value, with the nested setter's emit as the collector.
 */
package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VariantsVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        // collectLatest cancels an unfinished emit for an older value when a newer one arrives.
        flow.collectLatest(VariantsVisibilitySetter(fragment)::emit)
    }

    class VariantsVisibilitySetter(
        private val fragment: ProductEditFragment
    ) {
        suspend fun emit(value: Boolean) {
            fragment.binding.containerProductVariants.visibility = if (value)
                View.VISIBLE else View.GONE
        }

    }
}
