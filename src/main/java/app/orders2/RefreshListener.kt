/*
 * Forwards swipe-to-refresh gestures to a refresh of the order adapter.
 */
package app.orders2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: OrderListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.orderAdapter.refresh()
}
