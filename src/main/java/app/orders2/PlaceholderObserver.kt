package app.orders2

import android.view.View
import kotlinx.coroutines.flow.collectLatest

class PlaceholderObserver(private val fragment: OrderListFragment) {

    suspend fun observe() {
        fragment.viewModel.pagedOrders.collectLatest {
            // Handed over on the view's lifecycle, so the call returns and the placeholder goes.
            fragment.orderAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, it)
            // runCatching swallows any exception from the binding access, so collection keeps
            // running.
            runCatching {
                fragment.binding.placeholder.visibility = View.GONE
            }
        }
    }
}
