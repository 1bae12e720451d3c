/*
 * Runs the verification screen. The constructor picks phone or email wording for description. The
 * init coroutine watches codeInput and sends each 8-character value to the repository. A blank
 * phone sends the code to verifyCode and otherwise to sendCode. TimerFlow turns resendTimer's
 * seconds into the resend label.
 */
package app.timer

import account.AccountRepository
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.hasData
import app.di4.onFailure
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VerificationViewModel(
    val phone: String,
    val email: String,
    val repository: AccountRepository
) : AppViewModel() {

    val codeInput = MutableStateFlow("")

    /**
     * Set once at construction. A non-blank phone wins even when an email is also given.
     */
    val description = MutableStateFlow(
        if (!phone.isBlank()) authRepository.getFormatted(
            R.string.auth_check_phone_text,
            phone
        )
        else authRepository.getFormatted(R.string.verification_check_email_text, email)
    )

    /**
     * Remaining seconds until resend; zero or below shows the plain resend label.
     */
    val resendTimer = MutableStateFlow(0L)
    var canResend = true
    val timerFlow = TimerFlow(resendTimer, this)

    // Turns the remaining seconds into the resend label shown to the user.
    class TimerFlow(private val flow: Flow<Long>, private val viewModel: VerificationViewModel) :
        Flow<CharSequence> {
        // Each collection wraps its own downstream collector, so every seconds value upstream
        // becomes one label string.
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            flow.collect(TimerCollector(collector, viewModel))
        }

        class TimerCollector(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: VerificationViewModel
        ) :
            FlowCollector<Long> {
            override suspend fun emit(value: Long) {

                // For example, 45 formats as "00:45" inside the timer text, while 0 yields the
                // plain resend string.
                collector.emit(
                    if (value > 0) String.format(
                        viewModel.authRepository
                            .getString(R.string.resend_verification_code_timer),
                        String.format("00:%02d", value)
                    )
                    else viewModel.authRepository.getString(R.string.resend_verification_code)
                )
            }

        }
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished submission when the input changes.
            codeInput.collectLatest { code ->
                // The code is submitted once all 8 characters are entered.
                if (code.length == 8) {


                    startLoading()
                    try {
                        val result =
                            if (phone.isBlank()) repository.verifyCode(code) else repository.sendCode(
                                code
                            )

                        result.onFailure {
                            postError(it.message)
                            // Clearing to an empty string re-emits a value too short to submit, so
                            // the same wrong code is not retried.
                            codeInput.value = ""
                        }
                        if (result.hasData) {
                            repository.refreshAccount()
                            clearData()
                        }
                    } finally {
                        // Runs even when collectLatest cancels this block, so loading is stopped
                        // on every exit path.
                        stopLoading()
                    }

                }
            }
        }
    }

}
