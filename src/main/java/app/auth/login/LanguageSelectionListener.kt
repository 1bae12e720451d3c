package app.auth.login

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Language
import kotlinx.coroutines.launch

class LanguageSelectionListener(private val viewModel: PhoneLoginViewModel) : FragmentResultListener {

    override fun onFragmentResult(value: String, request: Bundle) {
        val language = request.get("language") as? Language
        if (language != null) {
            val viewModel = this.viewModel
            // Saved even when it equals the current language.
            viewModel.configRepository.saveLanguage(language.id)

            val languageId = language.id
            val currentLanguage = viewModel.selectedLanguageFlow.value
            val isDifferentLanguage = languageId != currentLanguage?.id

            // State and the data refresh change only when the id differs; a null current
            // language counts as different.
            if (isDifferentLanguage) {
                viewModel.selectedLanguageFlow.value = language
                viewModel.selectedLanguageId.value = language.id

                // The countries and languages are loaded again in the new language.
                viewModel.viewModelScope.launch { viewModel.configRepository.refreshSellerData() }
            }
        }
    }
}
