package app.auth.login

import com.google.android.recaptcha.RecaptchaAction
import kotlinx.coroutines.CoroutineScope

/**
 * Requests a reCAPTCHA token for the login action and hands it to [onToken].
 * Does nothing while no client is available.
 */
internal class RecaptchaTokenCoroutine(
    private val adapter: LoadStateFlowAdapter,
    private val onToken: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a client it returns silently: no token and no error shown.
        val client = adapter.recaptchaClient ?: return
        val r: Result<String> = client.execute(RecaptchaAction.custom("login"))
        r.onSuccess { onToken(it) }
        // A failed result shows the error, and [onToken] is never called then.
        if (r.exceptionOrNull() != null) adapter.showRecaptchaError()
    }
}
