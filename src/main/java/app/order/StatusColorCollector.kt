/*
 * Maps each payout's status to a subtle color resource id and passes it downstream, one id per
 * payout.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus

class StatusColorCollector(
    private val source: FlowCollector<Int>,
) : FlowCollector<Order.Payout> {

    override suspend fun emit(value: Order.Payout) {
        source.emit(
            when (value.payoutStatus) {
                PayoutStatus.ON_HOLD -> R.color.orange_subtle
                PayoutStatus.FAILED -> R.color.red_subtle
                PayoutStatus.PENDING -> R.color.yellow_subtle
                else -> R.color.blue_subtle
            }
        )
    }
}
