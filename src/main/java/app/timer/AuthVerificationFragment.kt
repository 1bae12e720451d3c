/*
 * Runs the one-time code entry screen, keeping the typed text in the view model's codeInput and
 * mirroring codeInput back into the field. When a phone number was passed in, onCreate registers
 * an SMS User Consent receiver and onDestroy removes it. A received consent intent goes through
 * consentLauncher, whose result feeds any code-length word of the message into codeInput. The
 * resend button starts a ResendTimer and calls resendCode while canResend allows it, and the
 * button text follows timerFlow.
 */
package app.timer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener as setSafeOnClickListener
import app.base.setTextSilently
import viewbinding.ViewBindingDelegate
import app.base.hideKeyboard
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAuthVerificationBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.StringUtils

internal class AuthVerificationFragment :
    BaseViewModelFragment(R.layout.fragment_auth_verification) {

    private val binding by ViewBindingDelegate(FragmentAuthVerificationBinding::class.java, this)
    /**
     * Both arguments fall back to an empty string when missing, but requireArguments throws if the
     * fragment has no arguments bundle at all.
     */
    override val viewModel: VerificationViewModel by viewModel {
        parametersOf(
            requireArguments().get("phone") ?: "",
            requireArguments().get("email") ?: ""
        )
    }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // runCatching drops any exception, so if launching the consent intent throws,
                    // the keyboard is not hidden and nothing is reported.
                    runCatching {
                        consentLauncher.launch(consentIntent)
                        binding.resendVerificationCode.hideKeyboard()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listen for SMS User Consent broadcasts when a phone number is given
        if (!StringUtils.isBlank(viewModel.phone)) {
            val context = requireContext()
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            val handler = Handler(Looper.getMainLooper())
            // With SEND_PERMISSION, only senders holding that permission reach the receiver, and
            // the main-looper handler runs onReceive on the main thread.
            context.registerReceiver(
                smsReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                handler
            )
            // A null sender means the consent prompt may be offered for a message from any number.
            SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This must use the same blank check as onCreate, because unregistering a receiver that
        // was never registered throws.
        if (!StringUtils.isBlank(viewModel.phone)) {
            requireContext().unregisterReceiver(smsReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            // With CODE_LENGTH 8 and "*", the hint reads "********".
            val input = CODE_PLACEHOLDER.repeat(CODE_LENGTH)
            with(verificationCode) {
                placeholderText = input
                // Caps typed or pasted text at CODE_LENGTH characters.
                editText?.filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
                editText?.addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    // Every edit pushes the full text into codeInput, and the keyboard hides only
                    // once exactly CODE_LENGTH characters are present.
                    override fun afterTextChanged(s: Editable?) {
                        val input = s.toString()
                        viewModel.codeInput.value = input
                        if (input.length == CODE_LENGTH) {
                            binding.verificationCodeEditText.hideKeyboard()
                        }
                    }
                })
            }

            resendVerificationCode.setSafeOnClickListener {
                with(viewModel) {
                    if (canResend) {
                        // Cleared before the timer starts and the request launches, so repeated
                        // taps during that window do nothing.
                        canResend = false
                        ResendTimer(this).start()
                        viewModelScope.launch {
                            resendCode()
                        }
                    }
                }
            }

            // Posting to the root view delays the focus request by 100 ms instead of running it
            // while the view is still being set up.
            root.postDelayed({ binding.verificationCodeEditText.requestFocus() }, 100)

            val description = viewModel.description
            // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and
            // collectLatest drops an unfinished update when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                description.collectLatest {
                    descriptionText.setText(it)
                }
            }

            val codeInput = viewModel.codeInput
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                codeInput.collectLatest {
                    // A code taken from an SMS reaches the field through this path.
                    verificationCode.setTextSilently(it)
                }
            }

            val timerFlow = viewModel.timerFlow
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                timerFlow.collectLatest {
                    binding.resendVerificationCode.setText(it)
                }
            }
        }
    }

    /**
     * Declared as a property initializer so the launcher is registered before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val consentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if ((it.resultCode == Activity.RESULT_OK) && (it.data != null)) {
            // Get SMS message content
            val message = it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // Extract the one-time code from the message
            message?.split(" ")?.forEach { word ->
                if (word.length == CODE_LENGTH)
                    // Each word of exactly CODE_LENGTH characters overwrites codeInput, so the
                    // last one wins. For example, "Code 12345678 expires" yields "12345678", but
                    // "12345678." has 9 characters and is skipped.
                    viewModel.codeInput.value = word
            }
        }
    }

    companion object {
        /**
         * One length drives the hint, the input filter, keyboard hiding and SMS extraction.
         */
        private const val CODE_LENGTH = 8
        private const val CODE_PLACEHOLDER = "*"
    }
}
