/*
 * Forwards an AppException's message to the view model's postError, as a callable.
 */
package review

import app.core.error.AppException

class ShowErrorMessageLambda(
    val viewModel: ReviewViewModel
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        viewModel.postError(it.message)
    }
}
