/*
 * Collects a flow of language lists for the login screen and shows a languages dialog for each
 * list it emits. Because collection uses collectLatest, a new list cancels handling of the
 * previous one if it is still running. Before each dialog it attaches a LanguageSelectionListener
 * under "languages_dialog", so the pick reaches the view model.
 */
package app.auth.login

import app.core.parse.setChildFragmentResultListener
import com.garmevia.dralarix.data.model.Language
import dialogs.LanguagesDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LanguagesCollector(
    private val fragment: AuthLoginFragment,
    private val viewModel: PhoneLoginViewModel,
    private val flow: Flow<List<Language>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(LanguagesDialogShower(fragment, viewModel))
    }

    class LanguagesDialogShower(
        private val fragment: AuthLoginFragment,
        private val viewModel: PhoneLoginViewModel
    ) : suspend (List<Language>) -> Unit {
        override suspend fun invoke(languages: List<Language>) {
            setChildFragmentResultListener(fragment, "languages_dialog", LanguageSelectionListener(viewModel))

            val selectedLanguage = viewModel.selectedLanguage.value
            // With no selected language, the dialog preselects id "en".
            val selectedLanguageId = selectedLanguage?.id ?: "en"

            val dialog = LanguagesDialog.Companion.newInstance(selectedLanguageId, languages)
            val fragmentManager = fragment.getChildFragmentManager()

            dialog.show(fragmentManager, "languages")
        }
    }
}
