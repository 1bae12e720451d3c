/*
 * Runs one refund call between startLoading and stopLoading. It passes the result to the success
 * and failure handlers, which update the order's list, messages and refresh state.
 */
package app.order

import app.di4.onFailure
import app.di4.onSuccess

/**
 * coroutine body that requests the refund and handles result/error/loading state
 */
class RefundRequestCoroutine(
    private val viewModel: OrderDetailViewModel,
    private val amount: Double
) {

    suspend fun execute() {
        viewModel.startLoading()
        val result = viewModel.orderRepository.refundOrder(viewModel.orderId, amount)
        result.onSuccess(RefundSuccessHandler(viewModel, amount))
        result.onFailure(RefundErrorHandler(viewModel))
        viewModel.stopLoading()
    }
}
