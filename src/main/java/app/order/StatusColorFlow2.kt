/*
 * Adapts a payout flow into a flow of color resource ids by wrapping each downstream collector in
 * StatusColorCollector.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order

class StatusColorFlow2(
    private val source: Flow<Order.Payout>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(StatusColorCollector(collector))
    }
}
