/*
 * Fetches one order by the query and the view model's orderId, with startLoading called before and
 * stopLoading after.
 */
package app.order

import app.di4.onFailure
import app.di4.onSuccess

internal class ItemLoader(
    private val viewModel: OrderDetailViewModel,
    private val query: String,
) {

    suspend fun load() {
        viewModel.startLoading()
        val result = viewModel.orderRepository.fetchOrder(query, viewModel.orderId)
        // On success orderState is replaced; on failure only the error message is posted and
        // orderState keeps its old value.
        result.onSuccess { viewModel.orderState.value = it }
        result.onFailure { viewModel.postError(it.message) }
        viewModel.stopLoading()
    }
}
