/*
 * Swipe-to-refresh handler that asks orderAdapter to reload its paged orders.
 */
package app.sollelio

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: ArchivedOrderListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.orderAdapter.refresh()
    }
}
