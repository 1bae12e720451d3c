/*
 * Forwards each swipe-to-refresh gesture to the fragment's adapter, asking it to reload.
 */
package ge

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OnRefreshRelay(private val fragment: PaymentSbpPaymentsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.adapterHolder.refresh()
    }
}
