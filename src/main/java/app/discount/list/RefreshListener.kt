/*
 * On each swipe, calls showProgress on the target's view model; target must be a
 * DiscountListFragment.
 */
package app.discount.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// The discount list's pull-to-refresh.
class RefreshListener(
    private val target: Any
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (target as DiscountListFragment).viewModel.showProgress()
    }

}
