package app.orders3

import com.garmevia.dralarix.data.model.OrdersTotal

/**
 * Emits the number of pending orders from the order totals.
 */
class EmitPendingCountLambda(
    private val owner: CheckoutViewModel,
    private val order: OrdersTotal
) {
    suspend operator fun invoke() {
        // A missing "PENDING" key emits 0.
        owner.mutableEvents.emit(order.fulfillmentStatuses["PENDING"] ?: 0)
    }
}
