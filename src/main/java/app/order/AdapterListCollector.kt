/*
 * Pushes each product group list the flow emits, null included, into the quick order dialog's
 * product adapter.
 */
package app.order

import app.order.model.OrderProductGroup
import kotlinx.coroutines.flow.Flow

class AdapterListCollector(
    private val flow: Flow<List<OrderProductGroup>?>,
    private val payoutFragment: QuickOrderDialogFragment,
) {
    suspend fun collectAdapterList() {
        flow.collect { items ->
            payoutFragment.productAdapter.submitList(items)
        }
    }
}
