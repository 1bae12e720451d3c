/*
 * Drives the login screen, where the user either types a phone number under a per-country input
 * mask or signs in with Google or Facebook, while a MotionLayout moves between the states
 * start_with_phone, start_only_socials and end. onViewCreated wires everything together. It builds
 * the Google client and the Facebook callback manager, starts one coroutine per view-model flow to
 * push values into the binding, and attaches click and text listeners that write back into the
 * view model. The phone text watcher and the selectedCountry collector both read the country's
 * sorted masks, and the validity flag they produce enables the next button. Back presses and
 * completed transitions both pass through hideKeyboard.
 */
package app.auth.login

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import browser.LinkOpener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.databinding.FragmentAuthLoginBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dialogs.CountriesDialog
import extensions.view.bindCountry
import extensions.view.bindPhone
import extensions.setOnClick as onClick
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.input.mask.MaskTextWatcher
import app.layout.TransitionListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.core.parse.setChildFragmentResultListener
import app.base.showKeyboard
import viewbinding.ViewBindingDelegate
import java.util.Locale

/**
 * Passes the layout id to LoadStateFlowAdapter and overrides its onBackPressed, onError and
 * hideKeyboard.
 */
class AuthLoginFragment : LoadStateFlowAdapter(R.layout.fragment_auth_login) {

    /**
     * Assigned in onViewCreated, so startFacebookLogin must not run before the view exists, or
     * reading this lateinit throws.
     */
    lateinit var _facebookCallbackManager: CallbackManager

    // Google Sign-In
    lateinit var _googleSignInClient: GoogleSignInClient

    /**
     * The mask watcher now attached to etPhoneNumber. It is kept so the selectedCountry collector
     * can detach it before adding a new one; otherwise the old and new masks would both rewrite
     * the text.
     */
    var helper: MaskTextWatcher? = null

    override val viewModel: PhoneLoginViewModel by viewModel()

    val binding: FragmentAuthLoginBinding by ViewBindingDelegate(FragmentAuthLoginBinding::class.java, this)

    /**
     * Built as a field initializer because activity-result launchers must be registered before the
     * fragment reaches STARTED. Each result is handed to a new ScreenActionListener.
     */
    private val googleSignInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ScreenActionListener(this@AuthLoginFragment).onActivityResult(result)
    }

    override fun onBackPressed() {
        // Якщо показано кнопку "назад" – повертаємось на стартовий стан
        if (binding.btnBack.isVisible) {
            binding.motionLayout.transitionToState(R.id.start_with_phone)
            // hideKeyboard also logs the phone-edit back-clicked analytics event.
            hideKeyboard()
        } else {
            super.onBackPressed()
        }
    }

    override fun onError(it: Throwable) {
        // Only clears the loading flag; the throwable is not shown to the user here.
        viewModel.isLoading.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs RecaptchaInitCoroutine once per fragment creation, and runCatching swallows any
        // exception it throws.
        lifecycleScope.launch {
            runCatching {
                RecaptchaInitCoroutine(this@AuthLoginFragment).invoke(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the fragment's lifecycleScope, so each coroutine below is tied to the view
        // lifecycle and is cancelled when the view is destroyed.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = 0
        // Прозорий статус-бар, вміст малюється під ним
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Asks for email, profile and a server auth code for the client id stored in
        // google_server_client_id.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .build()

        _googleSignInClient = GoogleSignIn.getClient(requireActivity(), options)
        _facebookCallbackManager = CallbackManager.Factory.create()
        // Registered again on each view creation. On success, FacebookLoginCoroutine runs in
        // viewModelScope with the access token, so it keeps running if the view is destroyed
        // first. Cancel and error do nothing.
        LoginManager.getInstance().registerCallback(
            _facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    viewModel.viewModelScope.launch { FacebookLoginCoroutine(viewModel, result.accessToken.token)() }
                }

                override fun onCancel() {}

                override fun onError(error: FacebookException) {}
            }
        )

        // launchWhenStarted suspends each collector while the view is below STARTED and resumes it
        // when the view starts again.
        lifecycleScope.launchWhenStarted {
            PhoneVisibilityCollector(viewModel.loginFeatures, this@AuthLoginFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            PhoneTextCollector(viewModel.phoneNumber, this@AuthLoginFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            viewModel.usernameError.collect {
                binding.tilPhoneNumber.error = it
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedCountry.collect { selectedCountry ->
                val hasUpdates = binding.tilPhoneNumber.bindCountry(selectedCountry, requireContext())
                // bindCountry reports whether it changed the field; only then is the mask watcher
                // replaced, so a repeated emission of the same country leaves the current watcher
                // alone. A null country yields an empty mask list.
                if (hasUpdates) {
                    helper?.let { binding.etPhoneNumber.removeTextChangedListener(it) }
                    val sortedMasks = selectedCountry?.getSortedMasks() ?: emptyList()
                    helper = MaskTextWatcher(sortedMasks)
                    binding.etPhoneNumber.addTextChangedListener(helper)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.isPhoneNumberValid.collect { isValid ->
                binding.nextButton.isEnabled = isValid
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.googleSsoFeature.collect {
                binding.btnGoogle.isVisible = it
                binding.btnGoogleLine.isVisible = it
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.facebookSsoFeature.collect {
                binding.btnFacebook.isVisible = it
                binding.btnFacebookLine.isVisible = it
            }
        }

        // Runs from CREATED rather than STARTED. The language label is shown only when there are
        // two or more languages.
        lifecycleScope.launchWhenCreated {
            viewModel.languages.collect { languages ->
                binding.tvLang.isVisible = languages.size > 1
            }
        }

        // The LanguagesCollector instance itself is passed as the coroutine block.
        lifecycleScope.launchWhenStarted(LanguagesCollector(this, viewModel, viewModel.filteredLanguages))

        lifecycleScope.launchWhenStarted {
            viewModel.selectedLanguage.collect { language ->
                binding.tvLang.text = language?.id?.uppercase(Locale.ROOT) ?: ""
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.recaptchaRequired.collect {
                // Each emission of recaptchaRequired starts RecaptchaInitCoroutine again, here
                // without runCatching.
                RecaptchaInitCoroutine(this@AuthLoginFragment).invoke(this)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedLanguageId.collect {
                // The agreement text is read again whenever the language id changes, so it follows
                // the selected language; the emitted id itself is not used.
                binding.userAgreement.text = viewModel.context.getString(R.string.auth_signup_user_agreement)
            }
        }

        lifecycleScope.launchWhenStarted {
            ErrorRecreateCollector(viewModel.selectedLanguageId, viewModel, this@AuthLoginFragment).collect()
        }

        binding.nextButton.onClick {
            lifecycleScope.launch {
                // The submit lambda is wrapped in RecaptchaTokenCoroutine inside the view's scope,
                // so it is cancelled if the view is destroyed mid-request.
                RecaptchaTokenCoroutine(this@AuthLoginFragment, PhoneNumberSubmitLambda(this@AuthLoginFragment)).invoke(this)
            }
        }

        // Results posted under the key countries_dialog go to CountrySelectionListener, while the
        // dialog itself is shown under the tag countries.
        setChildFragmentResultListener("countries_dialog", CountrySelectionListener(this))

        binding.tilPhoneNumber.prefixTextView.onClick {
            CountriesDialog.newInstance(viewModel.countries.value).show(childFragmentManager, "countries")
        }

        // Called before the watcher below is attached, so whatever bindPhone writes into the field
        // does not trigger that watcher.
        binding.tilPhoneNumber.bindPhone(viewModel.phoneNumber.value)
        binding.tilPhoneNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                viewModel.phoneNumber.value = value
                val sortedMasks = viewModel.selectedCountry.value?.getSortedMasks() ?: emptyList()
                // Номер валідний, якщо його довжина збігається з однією з масок країни
                viewModel.isPhoneNumberValid.value = sortedMasks.any { it.length == value.length }
                // Any shown error is cleared on every edit.
                binding.tilPhoneNumber.error = null
            }
        })

        binding.btnGoogle.onClick { startGoogleSignIn() }
        binding.btnGoogleLine.onClick { startGoogleSignIn() }
        binding.btnFacebook.onClick { startFacebookLogin() }
        binding.btnFacebookLine.onClick { startFacebookLogin() }
        binding.btnBack.onClick { onBackPressed() }

        binding.viewPhoneNumber.onClick {
            Analytics.log(AnalyticsEvent.signup_v2_phone_editing_started, emptyMap())
            binding.etPhoneNumber.showKeyboard()
            binding.motionLayout.transitionToState(R.id.end)
        }

        binding.tvLang.onClick {
            // Only raises isLoadingLanguages; nothing else happens here.
            viewModel.isLoadingLanguages.value = true
        }

        binding.userAgreement.onClick {
            // LinkOpener and the terms URL string both come from Koin, and the URL is looked up by
            // the qualifier terms.
            val linkOpener = get<LinkOpener>()
            val context = requireContext()
            linkOpener.open(Uri.parse(get<String>(named("terms"))), context)
        }

        val motionListener = object : TransitionListener() {
            // Reaching end shows the keyboard. Any other completed state hides it, which also logs
            // the back-clicked event. Reaching start_only_socials refreshes the language label.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.end) {
                    binding.etPhoneNumber.showKeyboard()
                } else {
                    hideKeyboard()
                }
                if (currentId == R.id.start_only_socials) {
                    binding.tvLang.text = viewModel.selectedLanguage.value?.id?.uppercase(Locale.ROOT) ?: ""
                }
            }
        }
        binding.motionLayout.setTransitionListener(motionListener)

        binding.recaptchaText.apply {
            // The text is assigned unchanged, and LinkMovementMethod makes any link spans in it
            // clickable.
            val htmlString = viewModel.privacyPolicyText
            text = htmlString
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Returning true consumes the long press, so it triggers nothing further.
        binding.userAgreement.setOnLongClickListener { true }
        binding.userAgreement.text = viewModel.context.getString(R.string.auth_signup_user_agreement)

        startPulseAnimation()
    }

    /**
     * Hides the soft keyboard from whichever view has focus, skipping that step if none does, then
     * clears focus from etPhoneNumber. The back-clicked event is logged on every call, including
     * calls from the transition listener.
     */
    override fun hideKeyboard() {
        Analytics.log(AnalyticsEvent.signup_v2_phone_edit_back_clicked, emptyMap())
        val focusedView = requireActivity().currentFocus
        focusedView?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        binding.etPhoneNumber.clearFocus()
    }

    /**
     * Scales ivSplash up to 1.2 over 5000 ms, then back to 1 over another 5000 ms, once per call
     * rather than in a loop. runCatching around both steps swallows any exception from reading the
     * binding.
     */
    fun startPulseAnimation() {
        runCatching {
            binding.ivSplash.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(5000)
                .withEndAction {
                    runCatching {
                        binding.ivSplash.animate().scaleX(1f).scaleY(1f).setDuration(5000).start()
                    }
                }
                .start()
        }
    }

    /* ---------- Google ---------- */
    private fun startGoogleSignIn() {
        Analytics.log(AnalyticsEvent.signup_v2_google_login_selected, emptyMap())
        // Signing out first clears the remembered account, so the sign-in intent offers the
        // account choice again.
        _googleSignInClient.signOut()
        googleSignInLauncher.launch(_googleSignInClient.signInIntent)
    }

    /** Signs out of Google and Facebook, so the next social sign-in offers the account choice again. */
    fun logout() {
        _googleSignInClient.signOut()
        LoginManager.getInstance().logOut()
    }

    /* ---------- Facebook ---------- */
    private fun startFacebookLogin() {
        Analytics.log(AnalyticsEvent.signup_v2_fb_login_selected, emptyMap())
        // Requests only the email permission. The result reaches the FacebookCallback registered
        // on this callback manager in onViewCreated.
        LoginManager.getInstance().logInWithReadPermissions(this, _facebookCallbackManager, listOf("email"))
    }

}
