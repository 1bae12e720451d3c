/*
 * Mirrors the order adapter's paging load states onto the fragment's views. On each new state,
 * collectLatest cancels any unfinished pass. Each pass sets the refresh spinner, shows a snackbar
 * on a refresh error, and chooses the empty, no-results and placeholder views from the item count,
 * the search text and the active-filter flag.
 */
package app.orders2

import androidx.core.view.isVisible
import com.garmevia.dralarix.R
import app.base.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.LoadState.Error as LoadStateError
import androidx.paging.LoadState.Loading as LoadStateLoading
import androidx.paging.LoadState.NotLoading as LoadStateNotLoading

class ObserveStateJob(private val fragment: OrderListFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.orderAdapter.loadStateFlow.collectLatest { loadStates ->
            runCatching {
                val binding = fragment.binding
                val refreshLoadState = loadStates.refresh
                val snapshot = loadStates.source
                // The spinner follows the source refresh state, not the combined refresh checked
                // below.
                binding.refreshLayout.isRefreshing = snapshot.refresh is LoadStateLoading

                if (refreshLoadState is LoadStateError) {
                    val message = refreshLoadState.error.message.orEmpty()

                    ViewUtils.makeSnackbar(fragment, message, R.color.red, R.color.white, 2).show()
                }
                val isLoaded = refreshLoadState is LoadStateNotLoading
                val emptyList = isLoaded && fragment.orderAdapter.itemCount == 0
                val hasSearch = fragment.viewModel.filterState.value.search?.isNotBlank() == true
                // Example: refresh finished, zero items and search "abc" make isSearchEmpty true
                // and isEmpty false, so only noResults shows.
                val isEmpty = emptyList && !hasSearch
                val isSearchEmpty = emptyList && hasSearch
                val filtersActive = fragment.viewModel.hasActiveFilters.value

                binding.apply {
                    emptyButton.setEmptyVisible(isEmpty && !filtersActive)
                    emptyButton.isVisible = isEmpty && !filtersActive
                    emptyView.isVisible = isEmpty
                    emptyViewText.isVisible = isEmpty && filtersActive
                    noResults.isVisible = isSearchEmpty
                    placeholder.isVisible =
                        loadStates.source.refresh is LoadStateLoading && fragment.orderAdapter.itemCount == 0
                }
            }
        }
    }
}
