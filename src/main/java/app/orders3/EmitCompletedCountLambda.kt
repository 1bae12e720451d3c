/*
 * Adds up the order counts stored under the five final fulfillment statuses and emits that total
 * through the owner's command flow.
 */
package app.orders3

import com.garmevia.dralarix.data.model.OrdersTotal

/**
 * Emits the total number of orders in a final fulfillment status.
 */
class EmitCompletedCountLambda(
    private val owner: CheckoutViewModel,
    private val order: OrdersTotal
) {
    suspend operator fun invoke() {
        owner.mutableCommands.emit(order.fulfillmentStatuses
            .filter {
                listOf(
                    "COMPLETED",
                    "REJECTED",
                    "FAILED",
                    "CANCELLED",
                    "CANCELLED_BY_CUSTOMER"
                ).contains(it.key)
            }.toList().sumOf {
                // For example, COMPLETED 3, CANCELLED 2 and PENDING 4 sum to 5, and a map with
                // none of the final keys gives 0.
                it.second
            })
    }
}
