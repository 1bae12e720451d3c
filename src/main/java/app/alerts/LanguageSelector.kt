/*
 * Sends the chosen language's id through the view model's API and, on success, stores the
 * selection locally and sets it on the Amplitude user; on failure the error message is posted.
 */
package app.alerts

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Language

class LanguageSelector(private val viewModel: ProfileViewModel, private val user: Language) {

    suspend fun select() {
        val result = viewModel.api.uploadIcon(mapOf("language" to user.id), null)
        result.onSuccess {
            viewModel.selectedLanguage.value = user
            Amplitude.getInstance().identify(Identify().set("language", user.name))
            // Compares the language returned in the response with the stored one, so only a real
            // change saves it, publishes it and replaces the screen.
            if (viewModel.repository.language != it.language) {
                viewModel.repository.language = it.language
                viewModel.pendingEmail.value = it.language
                viewModel.productRepository.replaceScreen(viewModel.userRepository.settings.settings)
            }
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
    }
}
