package app.discount

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects active dates text updates in [DiscountDetailsFragment] and updates UI.
 */
class DatesTextCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) {
    /**
     * Returns only when the flow completes, so launch it in its own coroutine.
     */
    suspend fun collect() {
        flow.collectLatest { value ->
            ViewUtils.setInputText(fragment.binding.inputActiveDates, value)
        }
    }
}
