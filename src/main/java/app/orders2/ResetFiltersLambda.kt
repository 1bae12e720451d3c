package app.orders2

import app.order.model.DateRange
import app.order.model.OrderFilter

class ResetFiltersLambda(private val viewModel: OrderListViewModel) {
    suspend operator fun invoke() {
        val orderListSource = viewModel.orderListSource
        val orderFilter = orderListSource.getFilters().value
        // Only the listed fields are reset; every other field of the filter read from the source
        // is kept.
        val newFILTER: OrderFilter = orderFilter.copy(
            paymentTypes = emptyList(), paymentStatuses = emptyList(),
            fulfillmentStatuses = emptyList(),
            fulfillmentMethods = emptyList(),
            dateRange = DateRange.ALL_TIME,
            schedulingEnabled = false,
        )
        orderListSource.saveFilters(newFILTER)
    }
}
