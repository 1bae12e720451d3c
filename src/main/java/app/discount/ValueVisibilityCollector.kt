package app.discount

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects visibility updates in [CreateDiscountFragment] and shows or hides the value input field.
 */
class ValueVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val binding: CreateDiscountFragment
) {
    suspend fun collect() {
        // GONE, not INVISIBLE, so a hidden field frees its layout space; the latest value wins.
        flow.collectLatest { value ->
            binding.binding.valueInput.visibility =
                if (value) View.VISIBLE else View.GONE
        }
    }
}
