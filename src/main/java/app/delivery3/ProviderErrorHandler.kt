/*
 * A one-argument callback that forwards an AppException's message to the view model's postError.
 */
package app.delivery3

import home.HomeViewModel
import app.core.error.AppException

class ProviderErrorHandler(private val viewModel: HomeViewModel) : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        viewModel.postError(it.message)
    }
}
