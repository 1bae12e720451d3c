/*
 * Maps each paging load-state update from the flow onto the archived order list's views: the
 * refresh spinner, an error snackbar, the empty and no-results views, and the loading placeholder.
 * Each state is handled inside collectLatest. The handler reads both the adapter's item count and
 * the view model's current search query, so whether the list counts as empty depends on both.
 */
package app.sollelio

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.ViewUtils
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveOrdersState(
    private val flow: Flow<CombinedLoadStates>,
    private val viewModel: OrdersViewModel,
    private val fragment: ArchivedOrderListFragment
) {
    suspend fun observe() {
        flow.collectLatest { state ->
            // Any failure while updating the views is swallowed
            runCatching {
                with(fragment.binding) {
                    val adapter = fragment.orderAdapter
                    refreshLayout.isRefreshing = state.source.refresh is LoadState.Loading
                    if (state.refresh is LoadState.Error) {
                        ViewUtils.showSnackbar(
                            fragment,
                            (state.refresh as LoadState.Error).error.message ?: "",
                            R.color.red,
                            R.color.white
                        ).show()
                    }
                    // The list is empty when the refresh has finished and the adapter holds no
                    // rows. A blank query then shows the empty view and its text, while a
                    // non-blank query shows the no-results view instead.
                    val isEmpty =
                        state.refresh is LoadState.NotLoading && adapter.itemCount == 0
                    val isSearchEmpty = isEmpty && viewModel.searchQuery.value.isEmpty()
                    val isSearchResultsEmpty = isEmpty && viewModel.searchQuery.value.isNotEmpty()

                    emptyView.isVisible = isSearchEmpty
                    emptyViewText.isVisible = isSearchEmpty
                    noResults.isVisible = isSearchResultsEmpty

                    placeholder.isVisible = (state.source.refresh is LoadState.Loading
                            && adapter.itemCount == 0)
                }
            }
        }
    }
}
