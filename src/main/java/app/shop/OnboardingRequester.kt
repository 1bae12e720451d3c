/*
 * Marks the account as onboarded through the account repository. On success it starts a polling
 * task unless the event sender is already running; on failure it posts the error message as info.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Merchant
import app.core.error.AppException
import kotlinx.coroutines.launch
import app.di4.onFailure
import app.di4.onSuccess

class OnboardingRequester(private val viewModel: ShopViewModel) {
    suspend fun request() {
        // The map sets is_onboarded to true and platform_type to ANDROID; the second argument is
        // null.
        val result = viewModel.accountRepository.uploadIcon(mapOf("is_onboarded" to true, "platform_type" to "ANDROID"), null)
        result.onSuccess(OnboardingSuccessHandler(viewModel))
        result.onFailure(OnboardingErrorHandler(viewModel))
    }

    private class OnboardingSuccessHandler(val viewModel: ShopViewModel) : (Merchant) -> Unit {
        override fun invoke(merchant: Merchant) {
            // The isStarted check keeps a repeated success from launching another polling task
            // while the sender runs.
            if (!viewModel.eventSender.isStarted()) {
                viewModel.viewModelScope.launch {
                    PollingRetryTask(viewModel).run()
                }
            }
        }
    }

    private class OnboardingErrorHandler(val viewModel: ShopViewModel) : (AppException) -> Unit {
        override fun invoke(error: AppException) {
            viewModel.postInfo(error.message)
        }
    }
}
