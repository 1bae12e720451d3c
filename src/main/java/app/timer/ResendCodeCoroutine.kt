/*
 * Adds a resend action to VerificationViewModel. A blank phone sends the email request and
 * otherwise the phone request, then it posts the formatted address or the failure message.
 */
package app.timer

import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R

suspend fun VerificationViewModel.resendCode() {
    startLoading()
    val result =
        if (phone.isBlank()) repository.verifyEmail(email) else repository.verifyPhone(phone)

    result.onSuccess {
        postInfo(
            authRepository.getFormatted(
                R.string.resend_verification_code_msg,
                if (phone.isBlank()) email else phone
            )
        )
    }
    result.onFailure {
        postError(it.message)
    }

    stopLoading()

}
