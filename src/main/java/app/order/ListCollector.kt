/*
 * Pushes each fee list the flow emits into the fragment's fee adapter, and drops a list once a
 * newer one arrives.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListCollector(
    private val flow: Flow<List<Any>>,
    private val fragment: OrderDetailFragment
) {

    suspend fun collect() {
        flow.collectLatest { fees ->
            fragment.feeAdapter.submitList(fees)
        }
    }
}
