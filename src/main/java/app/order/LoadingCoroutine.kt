/*
 * Cancels the view model's order while isCancelling is true and stores the returned order on
 * success; a failed cancel leaves orderState unchanged.
 */
package app.order

import app.di4.onSuccess

internal class LoadingCoroutine(
    private val viewModel: OrderDetailViewModel,
) {

    suspend fun load() {
        viewModel.isCancelling.value = true
        viewModel.orderRepository.cancelOrder(viewModel.orderId)
            .onSuccess { viewModel.orderState.value = it }
        viewModel.isCancelling.value = false
    }
}
