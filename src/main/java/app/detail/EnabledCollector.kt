/*
 * Sets whether the owner's button is enabled from each value in the flow.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EnabledCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // A null or non-Boolean value throws on the cast, ending collection.
        source.collectLatest { value ->
            owner.binding.button.isEnabled = value as Boolean
        }
    }
}
