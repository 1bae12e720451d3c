/*
 * A swipe-down gesture calls refresh on the fragment's adapter.
 */
package app.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PageRefreshListener(val fragment: CategoryListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.adapter.refresh()
    }
}
