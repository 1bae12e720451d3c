/*
 * Reloads the fragment's taxes through its view model when the user pulls to refresh.
 */
package app.itemsync

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class TaxListRefreshListener(private val fragment: TaxListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadTaxes()
    }
}
