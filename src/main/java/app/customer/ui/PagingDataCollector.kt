package app.customer.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Submits the view model's paged items to the adapter.
 */
class PagingDataCollector(private val fragment: CustomerListFragment) {

    /**
     * Collects the latest paging data and submits it to the adapter.
     */
    suspend fun observe() {
        fragment
            .viewModel
            .pagedItems
            .collectLatest {
                // submitData suspends while this data is in use; collectLatest cancels it so new
                // data replaces the old.
                fragment.adapter.submitData(it)
            }
    }
}
