/*
 * Reloads the printer list when the user swipes down on the refresh layout.
 */
package app.payment.cards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: PrinterListFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

}
