/*
 * Saves the email notification setting, passing forceResend as its value, and if the repository
 * returns a failure, hands the error to ProfileViewModel.handleLinkError under the "email" key.
 */
package app.alerts

import app.di4.onFailure
import app.core.error.AppException

class EmailVerificationLambda(
    val viewModel: ProfileViewModel,
    val forceResend: Boolean
) {
    suspend fun invoke() {
        val result = viewModel.accountService.updateNotificationSetting("email", forceResend)
        result.onFailure(EmailErrorHandler(viewModel))
    }

    private class EmailErrorHandler(private val viewModel: ProfileViewModel) : (AppException) -> Unit {
        override fun invoke(e: AppException) {
            ProfileViewModel.handleLinkError(viewModel, e, "email")
        }
    }
}
