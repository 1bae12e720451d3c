/*
 * Feeds each list the flow emits to the fragment's variant adapter through submitList; collect
 * suspends until the flow ends.
 */
package app.fenveno

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListSubmitCollector(
    private val flow: Flow<List<Any?>>,
    private val fragment: VariantEditFragment
) {
    
    suspend fun collect() {
        flow.collectLatest { list ->
            (fragment.variantAdapter.value).submitList(list)
        }
    }
}
