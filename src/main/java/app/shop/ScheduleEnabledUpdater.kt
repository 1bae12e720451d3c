/*
 * Saves the follow-business-hours flag through the account repository and posts the error message
 * on failure; success needs no further action here.
 */
package app.shop

import app.core.error.AppException
import app.di4.onFailure

class ScheduleEnabledUpdater(private val viewModel: ShopViewModel, private val enabled: Boolean) {
    suspend fun update() {
        viewModel.accountRepository.setFollowBusinessHours(enabled).onFailure(ScheduleErrorHandler(viewModel))
    }

    private class ScheduleErrorHandler(val viewModel: ShopViewModel) : (AppException) -> Unit {
        override fun invoke(error: AppException) {
            viewModel.postError(error.message)
        }
    }
}
