/*
 * Collects a string flow and writes each latest value into the delivery type input through
 * ViewUtils.setInputText.
 */
package app.delivery2

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TypeCollector(
    private val flow: Flow<String>,
    private val fragment: DeliveryFormFragment,
) {

    suspend fun collect() = flow.collectLatest { value ->
        ViewUtils.setInputText(fragment.binding.type, value)
    }
}
