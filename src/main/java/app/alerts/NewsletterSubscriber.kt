/*
 * Pushes the newsletter setting to the account service; a failure is reported under the tag
 * newsletter.
 */
package app.alerts

import app.di4.onFailure

class NewsletterSubscriber(private val viewModel: ProfileViewModel, private val enabled: Boolean) {

    suspend fun subscribe() {
        viewModel.accountService.updateNotificationSetting(
            type = "newsletter",
            enabled = enabled
        ).onFailure {
            viewModel.reportError(it, "newsletter")
        }
    }
}
