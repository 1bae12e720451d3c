/*
 * Drives the phone verification screen. onCreate starts reCAPTCHA initialisation, registers a
 * receiver for the retrieved-SMS broadcast and starts SMS user consent; the broadcast launches the
 * consent screen, whose result SmsConsentCallback parses. The view model's errorMessage6 holds the
 * entered code: the consent callback and the text watcher write it, and a collector writes it back
 * into the input field. Resending passes through a reCAPTCHA token coroutine, a canResend flag and
 * a ResendTimer whose timerText becomes the resend button label. onDestroy unregisters the
 * receiver registered in onCreate.
 */
package app.auth.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.login.LoadStateFlowAdapter
import app.auth.login.RecaptchaInitCoroutine
import app.auth.login.RecaptchaTokenCoroutine
import app.base.hideKeyboard
import viewbinding.ViewBindingDelegate
import extensions.setOnClick
import app.base.setInputText as setText
import org.koin.core.parameter.parametersOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAuthVerificationBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationFragment : LoadStateFlowAdapter(R.layout.fragment_auth_verification) {

    private val bindingDelegate = ViewBindingDelegate<FragmentAuthVerificationBinding>(
        FragmentAuthVerificationBinding::class.java,
        this
    )
    val binding by bindingDelegate
    /**
     * The "phone" argument goes to the view model's Koin definition; requireArguments throws if
     * the fragment has no arguments bundle.
     */
    override val viewModel: PhoneVerificationViewModel by viewModel {
        parametersOf(requireArguments().get("phone"))
    }

    /**
     * Every verification failure reported by the base class is answered with the reCAPTCHA error,
     * whatever the throwable.
     */
    override fun onVerificationError(t: Throwable) {
        showRecaptchaError()
    }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val smsConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SmsConsentCallback(this)
    )

    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent =
                        extras!!.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as Intent?
                    try {
                        smsConsentLauncher.launch(consentIntent)
                        requireActivity().hideKeyboard()

                    } catch (ignored: Throwable) {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(block = RecaptchaInitCoroutine(this))
        // API 33 and later need the overload taking an export flag; the broadcast comes from Play
        // services, so it is exported, and the send permission limits who may deliver it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                Handler(Looper.getMainLooper()),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                Handler(Looper.getMainLooper())
            )
        }
        // Null sender accepts a one-time-code message from any sender; the receiver is already
        // registered when this request starts.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, one per fragment instance.
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@VerificationFragment))
            descriptionText.text =
                getString(R.string.auth_check_phone_text, viewModel.phone)


            verificationCode.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit updates errorMessage6; once six characters are present, e.g. on the
                // sixth typed digit or a filled-in code, the keyboard is hidden.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    viewModel.errorMessage6.value = text
                    if (text.length == 6) {
                        requireActivity().hideKeyboard()
                    }
                }

            })

            resendVerificationCode.setOnClick {
                // The token is fetched first; canResend then ignores taps while the timer runs,
                // and the resend request runs in viewModelScope so it is not cancelled with the
                // view.
                lifecycleScope.launch(
                    block = RecaptchaTokenCoroutine(this@VerificationFragment, { token ->
                        with(viewModel) {
                            if (canResend) {
                                canResend = false
                                ResendTimer(this).start()
                                viewModelScope.launch { ResendOtpAction(this@with, token).run() }
                            }
                        }
                    })
                )
            }
            // After a 100 ms delay focus moves to the resend button instead of the code field.
            root.postDelayed({
                resendVerificationCode.requestFocusFromTouch()
            }, 100)

            // Both collectors follow the view lifecycle and run only while started; collectLatest
            // cancels a pending update when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.errorMessage6.collectLatest {
                    verificationCode.setText(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.timerText.collectLatest {
                    binding.resendVerificationCode.text = it
                }
            }
        }
    }
}
