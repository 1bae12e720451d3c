/*
 * Flow of payout color resource ids, produced by collecting the payout source through
 * PayoutColorCollector on each collection.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayoutColorFlow(private val source: Flow<Order.Payout>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            PayoutColorCollector(collector)
        )
    }
}
