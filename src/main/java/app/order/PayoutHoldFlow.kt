/*
 * Turns a payout flow into a Boolean flow that is false only for payouts whose status is ON_HOLD.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order

class PayoutHoldFlow(
    private val source: Flow<Order.Payout>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PayoutHoldCollector(collector))
    }
}
