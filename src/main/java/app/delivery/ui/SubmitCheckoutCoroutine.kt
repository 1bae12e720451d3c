/*
 * If the phone number is invalid, it emits a title and message pair for the UI. Otherwise it shows
 * loading, sends the phone number and submits the rate states. On success it clears prefs and data
 * and reports not-found when flagged; on failure it posts the error.
 */
package app.delivery.ui

import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R

class SubmitCheckoutCoroutine(
    private val viewModel: PhoneLoginViewModel
) {
    suspend fun execute() {
        if (!viewModel.isPhoneValid()) {
            val title = viewModel.authRepository.getString(R.string.s_delivery_enter_phone_title)
            val message = viewModel.authRepository.getString(R.string.s_delivery_enter_phone_msg)
            viewModel.phoneResult.value = app.di4.Event(Pair(title, message))
        } else {
            viewModel.startLoading()
            viewModel.sendPhoneNumber()
            val response = viewModel.repository.submitOrder(viewModel.rateStates)
            response.onSuccess {
                viewModel.prefs.clear()
                viewModel.clearData()
                if (viewModel.notFound) {
                    viewModel.productRepository
                        .reportNotFound(viewModel.userRepository.currentUser().settings.code)
                }
            }
            response.onFailure {
                viewModel.postError(it.message)
            }
            // Runs after both outcomes, so loading ends whether the submit succeeded or failed.
            viewModel.stopLoading()
        }
    }
}
