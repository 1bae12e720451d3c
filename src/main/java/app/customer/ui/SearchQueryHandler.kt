package app.customer.ui

/**
 * Forwards search text input to the view model and triggers list refresh.
 * Used by [CustomerListFragment].
 */
internal class SearchQueryHandler(
    private val fragment: CustomerListFragment
) : (String) -> Unit {
    /** Update the search text in the filter state and refresh the list. */
    override fun invoke(text: String) {
        val repository = fragment.viewModel.repository
        val filterState = repository.filterState
        // Writing only on change avoids re-emitting an equal filter state; the list is still
        // refreshed below even when text is unchanged.
        if (text != filterState.value.search) {
            filterState.value = filterState.value.copy(search = text)
        }
        fragment.adapter.refresh()
    }
}
