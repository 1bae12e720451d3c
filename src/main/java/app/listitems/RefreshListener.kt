/*
 * Swipe-to-refresh handler that refreshes the fragment's sortOptions and launches reloadReviews in
 * the view model's scope.
 */
package app.listitems

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmevia.dralarix.databinding.FragmentReviewListBinding
import kotlinx.coroutines.launch

internal class RefreshListener(
    private val fragment: ReviewListFragment,
    private val binding: FragmentReviewListBinding
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        with(fragment) {
            sortOptions.refresh()
            viewModel.viewModelScope.launch {
                viewModel.reloadReviews()
            }
        }
        // Cleared right after launching rather than when the reload ends, because launch does not
        // wait for the reload to finish.
        binding.refreshLayout.isRefreshing = false
    }
}
