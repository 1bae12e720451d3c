/*
 * Turns the paging adapter's load states into the customer list's visible state. observe hands
 * adapter.loadStateFlow to the private renderer, which collects it and, for each emission, sets
 * the refresh spinner, may show an error snackbar and toggles the empty, no-results and
 * placeholder views. Each emission reads the current item count and search filter, so what is
 * shown depends on both.
 */
package app.customer.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.ViewUtils
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the adapter's load states and updates the refresh indicator, the
 * error snackbar and the empty, no-results and placeholder views.
 */
class LoadStateObserver(private val fragment: CustomerListFragment) {

    suspend fun observe() {
        LoadStateRenderer(fragment).run {
            showState(fragment.adapter.loadStateFlow)
        }
    }

    /**
     * Renders each load state into the list UI; any exception thrown while
     * updating the views is swallowed.
     */
    private class LoadStateRenderer(private val fragment: CustomerListFragment) {
        suspend fun showState(flow: Flow<CombinedLoadStates>) {
            flow.collectLatest { uiBinding(it) }
        }

        fun uiBinding(it: CombinedLoadStates) {
            // The combined refresh state drives the snackbar and the empty checks, while the
            // source's own states drive the spinner and the placeholder.
            val refreshState = it.refresh
            val loadState = it.source

            runCatching {
                with(fragment) {
                    binding.refreshLayout.isRefreshing = loadState.refresh is LoadState.Loading
                    if (refreshState is LoadState.Error) {
                        ViewUtils.showSnackbar(this, refreshState.error.message ?: "", R.color.red, R.color.white).show()
                    }

                    // Both flags need a finished refresh and zero items, and the search text
                    // decides which one holds, so emptyView and noResults never show together;
                    // e.g. 0 items with search "ab" shows noResults only.
                    val isListEmpty = refreshState is LoadState.NotLoading && adapter.itemCount == 0 && viewModel.filters.value.search.isEmpty()
                    val isSuchNothing = refreshState is LoadState.NotLoading && adapter.itemCount == 0 && viewModel.filters.value.search.isNotEmpty()
                    binding.emptyButton.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                    binding.emptyButton.setEmptyVisible(isListEmpty)
                    binding.emptyView.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                    binding.noResults.visibility = if (isSuchNothing) View.VISIBLE else View.GONE
                    binding.placeholder.visibility = if (loadState.refresh is LoadState.Loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
