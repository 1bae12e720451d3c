/*
 * Saves the current filter with only its search field replaced by query, which may be null.
 */
package app.listitems

class SearchFilterSetter(
    private val viewModel: OrdersViewModel,
    val query: String?,
) {

    suspend fun run() {
        viewModel.repository.saveFilter(
            viewModel.filterState.value.copy(search = query)
        )
    }
}
