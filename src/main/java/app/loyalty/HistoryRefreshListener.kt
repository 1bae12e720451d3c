package app.loyalty

import actions.Action
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import results.ActionResult

class HistoryRefreshListener(private val fragment: LoyaltyHistoryFragment) : SwipeRefreshLayout.OnRefreshListener,
    Action.Callback<ActionResult> {

    /**
     * Pulling the list down makes the shared adapter reload its paged data.
     */
    override fun onRefresh() {
        fragment.adapter.refresh()
    }

    override fun invoke(p1: ActionResult) {
    }

}
