/*
 * Koin definition that picks the Locale in three tiers: first the stored merchant's language and
 * country, then a saved "language" preference, and last the device's first configured locale, read
 * from the Application resources.
 */
package app.di

import android.app.Application
import android.content.Context
import app.core.resource.ShopPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.error.MissingAndroidContextException
import java.util.Locale

internal object LocaleDefinition : (Scope, ParametersHolder) -> Locale {

    override fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        val shopPreferences = get<ShopPreferences>()
        val language = shopPreferences.getMerchant()?.language
        val country = shopPreferences.getMerchant()?.country

        // Both values must be present; a merchant with a language but no country falls through to
        // the preference.
        if (language != null && country != null) {
            Locale(language, country)
        } else {
            // A missing key yields the default, which the isBlank check treats the same as an
            // unset language.
            val languageCode = shopPreferences.preferences.getString("language", "")!!
            if (!languageCode.isBlank()) {
                Locale(languageCode)
            } else {
                val context: Context = try {
                    get<Application>()
                } catch (e: Exception) {
                    // Any failure to resolve the Application is rethrown as
                    // MissingAndroidContextException, pointing at androidContext() in the Koin
                    // setup.
                    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
                }
                // locales[0] is the highest-priority locale in the device configuration.
                context.resources.configuration.locales[0]
            }
        }
    }
}
