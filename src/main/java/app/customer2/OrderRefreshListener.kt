/*
 * Handles pull-to-refresh by reloading the order list and fetching the customer again.
 */
package app.customer2

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import app.di4.onSuccess

/**
 * The customer screen's pull-to-refresh; target must be the CustomerDetailFragment, or the cast
 * throws.
 */
class OrderRefreshListener(private val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val screen = target as CustomerDetailFragment
        screen.orderAdapter.refresh()
        val viewModel = screen.viewModel
        viewModel.viewModelScope.launch {
            // Fetches by the id of customerItem; on failure nothing is updated, so the customer
            // that is shown stays as it was.
            val outcome = viewModel.customerRepository.fetchCustomer(viewModel.customerItem.id)
            outcome.onSuccess { customer ->
                viewModel.customer.value = customer
            }
        }
    }
}
