/*
 * Reloads the customer list on swipe-to-refresh by asking the fragment's adapter to refresh.
 */
package app.customer.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val fragment: CustomerListFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.customerAdapter.refresh()
    }
}
