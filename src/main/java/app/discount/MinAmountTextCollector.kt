package app.discount

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects minimum purchase amount text updates in [DiscountDetailsFragment] and
 * displays it.
 */
class MinAmountTextCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) {
    /**
     * Returns only after the flow completes; cancel the calling coroutine to stop updating the
     * field.
     */
    suspend fun collect() {
        flow.collectLatest { value ->
            ViewUtils.setInputText(fragment.binding.inputMinPurchaseAmount, value)
        }
    }
}
