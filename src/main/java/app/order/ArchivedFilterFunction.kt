package app.order

import com.garmevia.dralarix.data.model.Order
import collections.ListFactory

class ArchivedFilterFunction : suspend (Boolean, Order) -> Boolean? {
    /**
     * Returns null when filtering is off or the status is not final, so no decision is made.
     */
    override suspend fun invoke(filtered: Boolean, order: Order): Boolean? {
        // The archived state only applies to orders in a final fulfillment status
        return if (ListFactory.of("COMPLETED", "CANCELLED", "CANCELLED_BY_CUSTOMER", "FAILED", "REJECTED"
            ).contains(order.fulfillmentStatus) && filtered) {
            // A final-status order with no archived value counts as not archived.
            order.isArchived ?: false
        } else null
    }
}
