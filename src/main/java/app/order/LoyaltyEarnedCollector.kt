package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order
import numberformat.format

class LoyaltyEarnedCollector(
    private val source: FlowCollector<String>
) : FlowCollector<Order> {

    override suspend fun emit(value: Order) {
        val earned = value.loyaltyPointsEarned ?: 0.0
        val text = if (earned > 0.0) {
            "+${earned.format()}"
        } else {
            ""
        }
        source.emit(text)
    }
}
