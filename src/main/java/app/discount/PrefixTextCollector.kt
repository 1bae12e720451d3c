/*
 * Sets each emitted string as the prefix of the form's value input, suspending until the flow
 * ends.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PrefixTextCollector(
    private val flow: Flow<String>,
    private val form: DiscountDetailsFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            form.binding.valueInput.prefixText = it
        }
    }

}
