package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects button enabled state in [CreateDiscountFragment] and
 * updates button state.
 */
class ButtonEnabledCollector(
    private val flow: Flow<Boolean>,
    private val binding: CreateDiscountFragment
) {
    suspend fun collect() {
        // A false value disables the button, blocking taps until true arrives.
        flow.collectLatest { value ->
            binding.binding.nextButton.isEnabled = value
        }
    }
}
