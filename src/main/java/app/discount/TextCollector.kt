/*
 * Puts each emitted string into the form's value field, suspending until the flow ends or is
 * cancelled.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class TextCollector(
    private val flow: Flow<String>,
    private val form: DiscountDetailsFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            form.binding.valueField.setText(it)
        }
    }

}
