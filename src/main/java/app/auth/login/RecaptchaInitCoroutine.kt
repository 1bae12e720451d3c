/*
 * Creates a reCAPTCHA client for the fragment's application and stores it on the fragment, or
 * hands the failure to onError.
 */
package app.auth.login

import com.google.android.recaptcha.Recaptcha
import kotlinx.coroutines.CoroutineScope

class RecaptchaInitCoroutine(private val fragment: LoadStateFlowAdapter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity()
        val application = activity.application
        val apiKey = "YOUR_RECAPTCHA_SITE_KEY"

        // The result is a Result, so errors arrive through onFailure rather than as a thrown
        // exception.
        val result = Recaptcha.getClient(application, apiKey)

        result.onSuccess { client ->
            fragment.recaptchaClient = client
        }

        result.onFailure { error ->
            fragment.onError(error)
        }
    }
}
