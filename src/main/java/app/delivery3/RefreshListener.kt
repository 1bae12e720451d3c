/*
 * Swipe-to-refresh handler that asks the delivery list fragment's view model to reload.
 */
package app.delivery3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val deliveryListFragment: DeliveryListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        deliveryListFragment.viewModel.refresh()
    }
}
