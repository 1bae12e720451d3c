/*
 * Requests a verification code by phone when isPhoneEmpty is true, otherwise by email when
 * isEmailEmpty is true, and otherwise does nothing. On success it navigates to the matching
 * verification screen, and on failure it posts the error message. Loading is started first and
 * stopped after whichever branch runs.
 */
package app.account2

import app.di4.onFailure
import app.di4.onSuccess

class SendPhoneCodeAction(private val viewModel: AccountViewModel) {
    suspend fun run() {
        viewModel.startLoading()
        if (viewModel.isPhoneEmpty.value) {
            // Keep only word characters of the typed number
            val phoneWithCode = viewModel.phoneInput.value.replace("[^\\w]".toRegex(), "")
            val countryCode = viewModel.selectedCountry.value?.callingCode ?: ""
            // With calling code 1 and input "(555) 123-4567", phoneNumber becomes "+15551234567".
            // The same string is sent and then passed to the verification screen.
            val phoneNumber = "+$countryCode$phoneWithCode"
            val result = viewModel.profileRepository.verifyPhone(phoneNumber)
            result.onSuccess {
                viewModel.productRepository.navigateTo(
                    viewModel.screens.settings.account.phoneVerification(phoneNumber)
                )
            }
            result.onFailure {
                viewModel.postError(it.message)
            }
        } else if (viewModel.isEmailEmpty.value) {
            val result = viewModel.profileRepository.verifyEmail(viewModel.email.value)
            result.onSuccess {
                viewModel.productRepository.navigateTo(
                    viewModel.screens.settings.account.emailVerification(viewModel.email.value)
                )
            }
            result.onFailure {
                viewModel.postError(it.message)
            }
        }
        viewModel.stopLoading()
    }
}
