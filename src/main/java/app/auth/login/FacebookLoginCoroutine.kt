package app.auth.login

import app.di4.onFailure
import app.di4.onSuccess

/**
 * Signs in with a Facebook token. On success the user is synced, on failure the error is posted.
 */
internal class FacebookLoginCoroutine(private val viewModel: PhoneLoginViewModel, private val token: String) {
    /**
     * Loading starts before the request and stops only after both result handlers have run.
     */
    suspend operator fun invoke() {
        viewModel.startLoading()
        val result = viewModel.authRepository2.loginWithFacebook(token)
        result.onSuccess {
            viewModel.logLoginSuccess("facebook")
            // Signed in: the splash screen loads the account's shop and picks the next screen
            // (shop set-up or main).
            viewModel.productRepository.newRootScreen(viewModel.userRepository.splash)
        }
        result.onFailure {
            viewModel.logLoginError("facebook")
            viewModel.postError(it.message)
        }
        // Reached after either outcome, but only if the login call returns rather than throws.
        viewModel.stopLoading()
    }
}
