package app.discount

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects value text updates in [CreateDiscountFragment] and updates UI.
 */
class ValueTextCollector(
    private val flow: Flow<String>,
    private val binding: CreateDiscountFragment
) {
    suspend fun collect() {
        // collectLatest drops work for an older value once a newer one arrives.
        flow.collectLatest { value ->
            ViewUtils.setInputText(binding.binding.inputValue, value.toString())
        }
    }
}
