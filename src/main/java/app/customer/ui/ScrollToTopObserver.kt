package app.customer.ui

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.core.parse.combineLoadStatesFlow

/**
 * Scrolls the list back to its first position whenever a refresh finishes.
 */
class ScrollToTopObserver(private val fragment: CustomerListFragment) {

    /**
     * Watches the refresh state and scrolls to position 0 each time it
     * changes into NotLoading.
     */
    suspend fun observe() {
        // States that differ only in append or prepend are dropped, so loading further pages never
        // scrolls to the top.
        fragment.adapter.loadStateFlow.combineLoadStatesFlow()
            .distinctUntilChangedBy { it.refresh }
            .collect(LoadedStateFilter(ScrollToTopCollector(fragment)))
    }

    /**
     * Scrolls the list to position 0; any exception thrown while doing so is
     * swallowed.
     */
    private class ScrollToTopCollector(private val fragment: CustomerListFragment) : FlowCollector<LoadStates> {
        override suspend fun emit(value: LoadStates) {
            runCatching {
                // Failures are dropped so that one failed scroll does not end the collection.
                fragment.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
