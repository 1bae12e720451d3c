/*
 * Saves a new search query by copying the view model's current filter state with only search
 * replaced and passing it to the filter repository.
 */
package app.orders2

class ApplySearchLambda(private val viewModel: OrderListViewModel, private val query: String?) {
    suspend operator fun invoke() {
        val orderListSource = viewModel.orderFilterRepository
        val filterState = viewModel.filterState.value
        val orderFilter = filterState.copy(
            search = query,
        )
        orderListSource.saveFilters(orderFilter)
    }
}
