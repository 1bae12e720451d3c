/*
 * Collects a string flow and writes its latest value into the details fragment's valueInput. Each
 * value is wrapped in a one-shot InputValueUpdater, and invoke suspends for as long as the flow is
 * collected.
 */
package app.discount

import app.base.setInputText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InputValueBinder(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment,
) {

    class InputValueUpdater(
        private val value: String,
        private val fragment: DiscountDetailsFragment,
    ) {
        fun update() {
            fragment.binding.valueInput.setInputText(value)
        }
    }

    suspend fun invoke() {
        flow.collectLatest { InputValueUpdater(it, fragment).update() }
    }
}
