/*
 * Keeps the value field's hint in step with the hint flow, reapplying the required marking after
 * each new hint because assigning the hint replaces the shown text.
 */
package app.discount

import app.core.parse.InputLayoutUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DiscountHintCollector(
    private val flow: Flow<String>,
    private val fragment: CreateDiscountFragment
) {
    suspend fun collect() {
        flow.collectLatest { hint ->
            fragment.binding.valueInput.hint = hint
            InputLayoutUtils.markRequiredHint(fragment.binding.valueInput)
        }
    }
}
