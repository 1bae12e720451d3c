/*
 * Pushes the sms setting to the account service; a failure is reported under the tag sms.
 */
package app.alerts

import app.di4.onFailure

class SmsSubscriber(private val viewModel: ProfileViewModel, private val enabled: Boolean) {

    suspend fun subscribe() {
        viewModel.accountService.updateNotificationSetting(
            type = "sms",
            enabled = enabled
        ).onFailure {
            viewModel.reportError(it, "sms")
        }
    }
}
