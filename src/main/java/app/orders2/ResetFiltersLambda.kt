/*
 * Clears the payment, fulfillment and scheduled-order filters, resets the period to ALL_TIME and
 * saves the result. Search and sort carry over, because copy keeps every other field.
 */
package app.orders2

import app.order.model.DateRange
import app.order.model.OrderFilter

class ResetFiltersLambda(private val viewModel: OrderListViewModel) {
    suspend operator fun invoke() {
        val orderListSource = viewModel.orderFilterRepository
        // Reads the repository's current filters rather than the view model's filterState.
        val orderFilter = orderListSource.getFilters().value
        val newFILTER: OrderFilter = orderFilter.copy(
            paymentTypes = emptyList(), paymentStatuses = emptyList(),
            fulfillmentStatuses = emptyList(),
            fulfillmentMethods = emptyList(),
            period = DateRange.ALL_TIME,
            showScheduledOrder = false,
        )
        orderListSource.saveFilters(newFILTER)
    }
}
