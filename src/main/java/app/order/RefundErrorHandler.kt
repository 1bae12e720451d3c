/*
 * On a failed refund, posts the exception's message as an error and sets the refreshing flag.
 */
package app.order

import app.core.error.AppException

/**
 * lambda invoked when refund request fails
 */
class RefundErrorHandler(private val viewModel: OrderDetailViewModel) : Function1<AppException, Unit> {

    override fun invoke(exception: AppException) {
        viewModel.postError(exception.message)
        viewModel.isRefreshing.value = true
    }
}
