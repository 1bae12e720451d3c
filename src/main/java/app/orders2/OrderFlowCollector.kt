/*
 * Forwards every order product status from the flow to the fragment's quick-filter update. With
 * collectLatest, the work for an older status is cancelled if it is still running when a newer
 * status arrives.
 */
package app.orders2

import app.order.model.OrderProductStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OrderFlowCollector(
    private val flow: Flow<OrderProductStatus>,
    private val viewModel: OrderListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            viewModel.updateQuickFilters(it)
        }
    }
}
