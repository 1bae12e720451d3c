/*
 * Turns a swipe-to-refresh gesture into a refresh of the fragment's paging adapter, which reloads
 * its pages through the pager.
 */
package app.loyalty

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.ActivityResult as ActionResult

class HistoryRefreshListener(private val fragment: LoyaltyHistoryFragment) : SwipeRefreshLayout.OnRefreshListener,
    (ActionResult) -> Unit {

    override fun onRefresh() {
        fragment.adapter.refresh()
    }

    override fun invoke(p1: ActionResult) {
    }

}
