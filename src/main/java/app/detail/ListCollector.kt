/*
 * Passes each list value from the flow to the owner's adapter through submitList.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // The runtime cast checks only that the value is a List, not its element types, so wrong
        // elements pass here.
        source.collectLatest { value ->
            @Suppress("UNCHECKED_CAST")
            owner.adapter.submitList(value as List<Nothing>?)
        }
    }
}
