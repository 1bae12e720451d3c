package app.auth.login

import androidx.annotation.LayoutRes
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R
import com.google.android.recaptcha.RecaptchaClient

/**
 * The base of the screens that guard a request with reCAPTCHA (login, code verification):
 * RecaptchaInitCoroutine puts the client here, RecaptchaTokenCoroutine takes tokens from it.
 */
abstract class LoadStateFlowAdapter(@LayoutRes layoutId: Int) : BaseViewModelFragment(layoutId) {

    /** Null until the client has been created; no token is asked for while it is null. */
    var recaptchaClient: RecaptchaClient? = null

    /** The client could not be created. */
    open fun onError(it: Throwable) {
        onVerificationError(it)
    }

    /** Screens that show something when reCAPTCHA fails override this. */
    open fun onVerificationError(t: Throwable) {}

    /** A token request failed. */
    fun showRecaptchaError() {
        showErrorMessage(getString(R.string.recaptcha_error))
    }
}
