/*
 * Maps each payout to true unless its status is ON_HOLD, and forwards that flag downstream.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus

class PayoutHoldCollector(
    private val source: FlowCollector<Boolean>
) : FlowCollector<Order.Payout> {

    override suspend fun emit(value: Order.Payout) {
        source.emit(value.payoutStatus != PayoutStatus.ON_HOLD)
    }
}
