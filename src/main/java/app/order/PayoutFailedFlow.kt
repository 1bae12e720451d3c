/*
 * Flow of failed-payout flags; each collection subscribes to the payout source and maps it through
 * PayoutFailedCollector.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayoutFailedFlow(private val source: Flow<Order.Payout>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            PayoutFailedCollector(collector)
        )
    }
}
