/*
 * Updates the new-order alarm setting on the account service; when turning it off, pending order
 * ids are cleared and any playing sound is stopped first.
 */
package app.alerts

import app.di4.onFailure

class OrderAlarmToggler(private val viewModel: ProfileViewModel, private val enabled: Boolean) {

    suspend fun toggle() {
        if (enabled.not()) {
            viewModel.tracker.pendingOrderIds.clear()
            (viewModel.tracker.mediaPlayer)?.stop()
        }
        viewModel.accountService.updateNotificationSetting(
            type = "new_order_alarm",
            enabled = enabled
        ).onFailure {
            viewModel.postError(it.message)
        }
    }
}
