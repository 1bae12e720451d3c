/*
 * Shows or hides the fragment's code input by following a Boolean flow, where true means VISIBLE
 * and false means GONE.
 */
package app.discount

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects visibility details in [DiscountDetailsFragment] and displays code field.
 */
class CodeVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DiscountDetailsFragment
) {
    suspend fun collect() {
        // collectLatest suspends until the flow ends or the caller is cancelled, and GONE also
        // removes the field's layout space.
        flow.collectLatest { value ->
            fragment.binding.codeInput.visibility =
                if (value) View.VISIBLE else View.GONE
        }
    }
}
