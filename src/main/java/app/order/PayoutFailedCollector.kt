/*
 * Emits true for each payout whose status is FAILED and false otherwise, so every source value
 * produces one output.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import kotlinx.coroutines.flow.FlowCollector

class PayoutFailedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Order.Payout> {
    override suspend fun emit(value: Order.Payout) {
        collector.emit(
            value.payoutStatus == PayoutStatus.FAILED
        )
    }
}
