/*
 * Puts the emitted language's id, upper-cased, into the fragment's language label.
 */
package app.auth.login

import com.garmevia.dralarix.data.model.Language
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

suspend fun collectUserId(flow: Flow<Language?>, fragment: AuthLoginFragment) {
    flow.collectLatest {
        // A null language or id gives empty text; Locale.ROOT keeps casing independent of the
        // device locale, so "en" becomes "EN".
        val languageText = it?.id?.uppercase(Locale.ROOT).orEmpty()

        fragment.binding.tvLang.text = languageText
    }
}
