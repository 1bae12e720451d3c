/*
 * Passes an error's message to the view model's postError, for use as a failure callback.
 */
package app.pickup

import app.core.error.AppException

class ErrorToastLambda(private val viewModel: PaymentFilterViewModel) : Function1<AppException, Unit> {
        override fun invoke(it: AppException) {
            viewModel.postError(it.message)
        }
}
