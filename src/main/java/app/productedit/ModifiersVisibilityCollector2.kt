/*
 * Collects a Boolean flow and shows or collapses the product modifiers container for each value.
 * The nested setter's emit is the collector.
 */
package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ModifiersVisibilityCollector2(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        // collectLatest cancels an emit that is still running when a newer value arrives.
        flow.collectLatest(ModifiersVisibilitySetter(fragment)::emit)
    }

    class ModifiersVisibilitySetter(
        private val fragment: ProductEditFragment
    ) {
        suspend fun emit(value: Boolean) {
            // GONE, rather than INVISIBLE, stops the hidden container from taking up layout space.
            fragment.binding.containerProductModifiers.visibility = if (value)
                View.VISIBLE else View.GONE
        }

    }
}
