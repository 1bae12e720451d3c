/*
 * Adapts an order flow into a flow of formatted amount strings by wrapping each downstream
 * collector in AmountCollector.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order

class AmountFlow(
    private val source: Flow<Order>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(AmountCollector(collector))
    }
}
