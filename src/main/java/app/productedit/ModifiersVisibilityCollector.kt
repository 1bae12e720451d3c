package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows or hides the modifiers button as the flow emits.
 */
class ModifiersVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment,
) {
    suspend fun collect() {
        // Each emission sets visibility; GONE also frees the button's layout space.
        flow.collectLatest { show ->
            fragment.binding.btnModifiers.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
