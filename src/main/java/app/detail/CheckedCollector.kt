/*
 * Sets the owner's checkbox checked state to each value from the flow.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CheckedCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // A null or non-Boolean value throws on the cast, ending collection.
        source.collectLatest { value ->
            owner.binding.checkBox.isChecked = value as Boolean
        }
    }
}
