/*
 * Maps each order to a "+" followed by its formatted earned loyalty points, or to an empty string
 * when nothing was earned.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Order
import app.core.parse.formatPoints

class LoyaltyEarnedCollector(
    private val source: FlowCollector<String>
) : FlowCollector<Order> {

    override suspend fun emit(value: Order) {
        // A null value counts as zero, so both missing and zero earnings give an empty string.
        val earned = value.loyaltyPointsEarned ?: 0.0
        val text = if (earned > 0.0) {
            "+${earned.formatPoints()}"
        } else {
            ""
        }
        source.emit(text)
    }
}
