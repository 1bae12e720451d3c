/*
 * A swipe-to-refresh gesture refreshes the owning fragment's categoryController.
 */
package app.categoryselect

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val owner: CategorySelectFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.categoryController.refresh()
    }
}
