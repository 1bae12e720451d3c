/*
 * Error callback that forwards an exception's message to the view model's error output.
 */
package app.order

import app.core.error.AppException

class ErrorMessageHandler(private val orderViewModel: OrderViewModel) :
    (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        orderViewModel.postError(exception.message)
    }
}
