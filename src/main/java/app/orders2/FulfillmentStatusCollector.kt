/*
 * Collects a flow of event-wrapped order rows and passes each row to the fragment's order adapter,
 * so that the matching entry in the list is updated.
 */
package app.orders2

import app.di4.Event
import app.order.model.OrderRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FulfillmentStatusCollector(
    private val flow: Flow<Event<OrderRow.Item>>,
    private val viewModel: OrderListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { event ->
            event.getContentIfNotHandled()?.let {
                viewModel.orderAdapter.updateOrder(it)
            }
        }
    }
}
