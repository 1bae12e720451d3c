/*
 * Maps each payout to a color resource chosen by its status and forwards it to the wrapped
 * collector.
 */
package app.order

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import kotlinx.coroutines.flow.FlowCollector

class PayoutColorCollector(private val collector: FlowCollector<Int>) : FlowCollector<Order.Payout> {
    override suspend fun emit(value: Order.Payout) {
        collector.emit(
            when (value.payoutStatus) {
                // Pending and on-hold share one color and failed gets red; any other status falls
                // through to colorPrimary.
                PayoutStatus.PENDING, PayoutStatus.ON_HOLD -> R.color.orange_dark
                PayoutStatus.FAILED -> R.color.red
                else -> R.color.colorPrimary
            }
        )
    }
}
