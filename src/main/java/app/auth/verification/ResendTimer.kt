package app.auth.verification

import android.os.CountDownTimer

/**
 * The phone verification's resend countdown: 30 seconds in one-second ticks, written into the
 * view model's resendTimer (whole seconds left, rounded down); resending is allowed again when it
 * ends. app.timer.ResendTimer is the same countdown for the email verification's view model.
 */
class ResendTimer(private val viewModel: PhoneVerificationViewModel) : CountDownTimer(30000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.resendTimer.value = millisUntilFinished / 1000
    }

    override fun onFinish() {
        viewModel.canResend = true
    }
}
