/*
 * Routes a swipe-to-refresh gesture to the owning fragment's controller.
 */
package app.product.select

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val owner: ProductSelectListFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.controller.refresh()
    }
}
