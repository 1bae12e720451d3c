/*
 * Pull-to-refresh handler that reloads order history through the detail fragment's view model.
 */
package app.order

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: OrderDetailFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        this.fragment.viewModel.loadOrderHistory()
    }
}
