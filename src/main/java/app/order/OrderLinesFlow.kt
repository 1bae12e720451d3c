/*
 * Adapts an order flow into a flow of summary row lists. Each downstream collector is wrapped in
 * an OrderLinesCollector that shares the given view model.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order

class OrderLinesFlow(
    private val source: Flow<Order>,
    private val viewModel: OrderViewModel,
) : Flow<List<Pair<CharSequence, String>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<CharSequence, String>>>) {
        source.collect(OrderLinesCollector(collector, viewModel))
    }
}
