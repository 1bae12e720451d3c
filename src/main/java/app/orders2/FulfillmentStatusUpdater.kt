/*
 * Saves a copy of the current filter state with isFulfilled replaced, passing it to the order list
 * source.
 */
package app.orders2

import kotlinx.coroutines.CoroutineScope

class FulfillmentStatusUpdater(
    private val viewModel: OrderListViewModel,
    private val isFulfilled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Setting isFulfilled to true saves an empty fulfillment status list. Setting it to false
        // keeps the current list, so a state holding [x] saves [x].
        viewModel.orderListSource.saveFilters(
            viewModel.filterState.value.copy(
                isFulfilled = isFulfilled,
                fulfillmentStatuses = if (isFulfilled) emptyList() else viewModel.filterState.value.fulfillmentStatuses,
            )
        )
    }
}
