/*
 * Drives a phone-code verification screen: every value pushed into errorMessage6 is watched, and
 * once it holds six characters it is sent with the phone number for account activation. A
 * successful activation leads to a store fetch, an Amplitude identity set-up and a new root screen
 * chosen by whether the store has a name. A countdown held in resendTimer is turned into display
 * text by a hand-written flow. The init block launches the collector first, then blocks resending
 * and starts ResendTimer.
 */
package app.auth.verification

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.base.AppViewModel
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.garmevia.dralarix.R
import app.core.parse.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.core.resource.ShopPreferences
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import app.delivery4.StoreRepository
import util.StringUtils

class PhoneVerificationViewModel(
    val phone: String,
    val authRepository2: AuthRepository,
    val storeRepository: StoreRepository,
    preferences: ShopPreferences
) : AppViewModel() {

    /**
     * Holds the typed code: collectLatest in init reacts to each change, and the
     * activation-failure path resets it to empty.
     */
    val errorMessage6 = MutableStateFlow("")

    // in seconds
    val resendTimer = MutableStateFlow(0L)

    /**
     * Set to false in init before ResendTimer starts.
     */
    var canResend = true

    /**
     * Cold flow: each collector gets its own pass over resendTimer, with every value mapped to
     * text.
     */
    val timerText: Flow<CharSequence> = TimerTextFlow(resendTimer, this)

    /**
     * Wraps each downstream collector so every Long from source becomes a CharSequence before it
     * reaches that collector.
     */
    private class TimerTextFlow(private val source: Flow<Long>, private val viewModel: PhoneVerificationViewModel) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(TimerTextCollector(collector, viewModel))
        }

        private class TimerTextCollector(private val collector: FlowCollector<CharSequence>, private val viewModel: PhoneVerificationViewModel) : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                // A positive count shows the countdown, e.g. 5 becomes "00:05" inside the timer
                // string; zero or less shows the HTML resend prompt instead.
                val text: CharSequence = if (value > 0L)
                    viewModel.authRepository.getString(R.string.resend_verification_code_timer).format("00:%02d".format(value))
                else
                    viewModel.authRepository.getHtml(R.string.resend_verification_code)
                collector.emit(text)
            }
        }
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels an in-flight verification when the code changes again, so only
            // the newest input's work continues.
            errorMessage6.collectLatest { input ->
                // only a complete six-digit code is verified
                if (input.length != 6) return@collectLatest

                startLoading()
                try {
                    // The result carries a Boolean: true is tracked as a signup, false as a login.
                    val activation = authRepository2.activateAccount(phone, input)
                    activation.onFailure {
                        postError(it.message)
                        // Clearing the input lets the user type a fresh code, and the length check
                        // ignores the empty value.
                        errorMessage6.value = ""
                    }
                    activation.onSuccess {
                        if (it) {
                            Analytics.track("signup_method", "phone", AnalyticsEvent.signup_success)
                        } else {
                            Analytics.track("login_method", "phone", AnalyticsEvent.login_success)
                            Analytics.track("login_method", "phone", AnalyticsEvent.seller_login_success)
                        }
                    }

                    // The store fetch runs only when activation carried data, so a failed
                    // activation stops here.
                    if (activation.hasData) {
                        val merchantRequest = storeRepository.fetchStore()
                        merchantRequest.onFailure {
                            postInfo(it.message)
                        }
                        merchantRequest.onSuccess { merchant ->
                            val id = merchant.id
                            // Context and Locale come from the Koin global container, which must
                            // already be started when this runs.
                            val context = GlobalContext.get().get<Context>()
                            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            val info = context.packageManager.getPackageInfo(context.packageName, 0)

                            // The store id becomes the Amplitude user id, and the cohort fields
                            // split the install time into day, month and year.
                            Amplitude.getInstance().setUserId(id.toString())
                            val props = Identify()
                            props.set("user_id", id)
                            props.set("first_seen", DateFormatter.formatDate(Date()))
                            props.set("device_id", Amplitude.getInstance().deviceId)
                            props.set("manufacturer", Build.MANUFACTURER)
                            props.set("device_model", Build.MODEL)
                            props.set("os", "Android")
                            props.set("carrier", manager.networkOperatorName)
                            props.set("app_cohort_day", SimpleDateFormat("dd", GlobalContext.get().get<Locale>()).format(Date(info.firstInstallTime)))
                            props.set("app_cohort_month", SimpleDateFormat("MM", GlobalContext.get().get<Locale>()).format(Date(info.firstInstallTime)))
                            props.set("app_cohort_year", SimpleDateFormat("yyyy", GlobalContext.get().get<Locale>()).format(Date(info.firstInstallTime)))

                            // A blank store name sends the user to shop-detail setup; otherwise
                            // the user goes to the main screen.
                            if (StringUtils.isBlank(merchant.storeName)) {
                                productRepository.newRootScreen(userRepository.auth.shopDetail(phone))
                            } else {
                                productRepository.newRootScreen(userRepository.mainScreen(null))
                            }
                        }
                    }
                } finally {
                    // This is in finally so the loading state ends even if activation or the store
                    // fetch throws.
                    stopLoading()
                }
                // This is logged after each six-character attempt that finishes without throwing,
                // whatever the result; a cancelled run never reaches it.
                Analytics.logEvent(AnalyticsEvent.OTP_VERIFICATION, emptyMap())
            }
        }

        // Resending is blocked before the countdown starts.
        canResend = false
        ResendTimer(this).start()
    }
}
