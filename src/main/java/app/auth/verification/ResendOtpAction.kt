package app.auth.verification

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import collections.EmptyParams
import app.di4.onFailure
import app.di4.onSuccess

class ResendOtpAction(private val viewModel: PhoneVerificationViewModel, private val phone: String) {

    suspend fun run() {
        viewModel.startLoading()
        val result = viewModel.authRepository2.sendVerificationMessage(viewModel.phone, phone)
        result.onSuccess { desc ->
            viewModel.postInfo(desc)
        }
        result.onFailure { exception ->
            viewModel.postError(exception.message)
        }
        // Loading stops whichever result came back, and the resend is logged on every run.
        viewModel.stopLoading()

        Analytics.logEvent(AnalyticsEvent.OTP_RESEND, EmptyParams)
    }
}
