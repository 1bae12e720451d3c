package app.timer;

import android.os.CountDownTimer;

/**
 * Counts down 30 seconds in one-second ticks, writing into the view model it was given.
 */
public final class ResendTimer extends CountDownTimer {

    public final VerificationViewModel viewModel;

    public ResendTimer(VerificationViewModel verificationViewModel) {
        // Start the timer with 30 seconds duration and 1 second intervals
        super(30000, 1000);
        this.viewModel = verificationViewModel;
    }

    @Override
    public final void onFinish() {
        // Resending is allowed again once the countdown ends
        this.viewModel.setCanResend(true);
    }

    /**
     * Integer division rounds down, so 29,999 ms left shows as 29.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Update remaining time in seconds
        this.viewModel.getResendTimer().setValue(millisUntilFinished / 1000);
    }
}
