/*
 * Holds the state of a phone-number login screen and sends the login request. The country list,
 * feature rules and languages come from configRepository as flows, and the init block picks a
 * default country from that list. loginAttempt drives isLoading, usernameError and
 * recaptchaRequired from the repository result. Country-dependent feature flows are built once, at
 * construction, with a country code read from telephony or the locale. The two nested Flow classes
 * merge boolean switches and drop empty language lists.
 */
package app.auth.login

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.auth.AuthRepository
import app.base.AppViewModel
import app.base.toErrorText
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.delivery4.ShopRepository
import app.core.error.HttpErrorException
import app.core.resource.SessionStore
import app.analytics.Analytics.trackEvent
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Language
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext

class PhoneLoginViewModel(
    val context: Context,
    val authRepository2: AuthRepository,
    private val preferences: SessionStore,
    val configRepository: ShopRepository
) : AppViewModel() {
    
    val privacyPolicyText = authRepository.getHtml(R.string.recaptcha_privacy_policy_text)
    val phoneNumber = MutableStateFlow("")
    /** Set by the screen as the number is typed: its length matches one of the country's masks. */
    val isPhoneNumberValid = MutableStateFlow(false)
    val usernameError = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    val countries: StateFlow<List<Country>> = configRepository.sellerState.toStateFlow(emptyList())
    val selectedCountry = MutableStateFlow<Country?>(null)
    /**
     * The country code passed here is read once, when the view model is constructed.
     */
    val googleSsoFeature = configRepository.buildCountryRulesFlow(
        FeatureFlags.SSO_LOGIN,
        FeatureFlags.FEAT_GOOGLE,
        getSimCountryCode()
    )
    val facebookSsoFeature = configRepository.buildCountryRulesFlow(
        FeatureFlags.SSO_LOGIN,
        FeatureFlags.FEAT_FACEBOOK,
        getSimCountryCode()
    )
    val phoneLoginEnabled = MutableStateFlow(true)
    /**
     * Emits true only when phoneLoginEnabled and the phone-login rule are both true; combine emits
     * nothing until every source has produced a value.
     */
    val loginFeatures: Flow<Boolean> = CombinedEnabledFlow(listOf(
        phoneLoginEnabled,
        configRepository.buildCountryRulesFlow(FeatureFlags.LOGIN_WITH_PHONE, country = getSimCountryCode())
    ))
    val languages = configRepository.featureFlow
    val isLoadingLanguages = MutableStateFlow(false)
    val selectedLanguageFlow = MutableStateFlow<Language?>(null)
    /**
     * Setting isLoadingLanguages to true lets one list through and then resets the flag. The reset
     * re-runs combine with false, so an empty list follows, and LanguageFilterFlow drops it.
     */
    val filteredLanguages = LanguageFilterFlow(languages.combine(isLoadingLanguages) { list, l ->
        isLoadingLanguages.value = false
        return@combine if (l) list else emptyList()
    })
    /**
     * Falls back from the explicit choice to the configured language id, then to "en", then to
     * null.
     */
    val selectedLanguage = languages.combine(selectedLanguageFlow) { items, sel ->
        sel ?: items.firstOrNull { it.id == configRepository.language } ?: items.firstOrNull { it.id == "en" }
    }.toStateFlow(null)
    /** The language id just chosen in the languages dialog; the screen recreates on it. */
    val selectedLanguageId = MutableStateFlow<String?>(null)
    val recaptchaRequired = MutableStateFlow(Event(false))

    // SIM country, then network country, then the device locale's country.
    private fun getSimCountryCode(): String? {
        // Any failure here, such as a failed cast or lookup, becomes null, so the locale fallback
        // below is used.
        val sim = runCatching {
            val t = GlobalContext.get().get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            t.simCountryIso.let {
                if (it.isBlank()) {
                    t.networkCountryIso
                } else it
            }
        }.getOrNull()
        // For a SIM country of "de" this returns "DE", matching Country.code in the init block.
        val net = if (sim.isNullOrBlank()) context.resources.configuration.locales[0]?.country else sim
        return net?.uppercase()
    }

    init {
        viewModelScope.launch {
            // collectLatest re-runs on every new list and overwrites any earlier selectedCountry.
            // For [US, DE] with SIM "DE", DE is chosen; with no match, the first entry is chosen;
            // an empty list gives null.
            countries.collectLatest { o ->
                val c = getSimCountryCode()
                selectedCountry.value = o.firstOrNull { it.code == c } ?: o.firstOrNull()
            }
        }
    }

    fun loginAttempt(code: String, password: String) {
        viewModelScope.launch {
            // The loading state wraps both result handlers and is cleared once they finish.
            startLoading()
            val r = authRepository2.sendVerificationMessage(code, password)
            r.onSuccess {
                Analytics.logEvent(AnalyticsEvent.loginStart, emptyMap())
                // code is saved as the phone and also passed to the verification route.
                preferences.savePhone(code)
                productRepository.navigateTo(userRepository.auth.verification(code))
            }
            r.onFailure {
                if (it is HttpErrorException) {
                    try {
                        // The error body is read as JSON, and each known key updates its own
                        // field, so one response can set several errors.
                        val o = JSONObject(it.body)
                        if (o.has("username"))
                            usernameError.value = o.optJSONArray("username").toErrorText()
                        if (o.has("recaptcha"))
                            recaptchaRequired.value = Event(true)
                        if (o.has("non_field_errors"))
                            postError(o.optJSONArray("non_field_errors").toErrorText())
                        // Reached only if the body parsed. A parse failure posts the exception
                        // message and logs no login error.
                        logLoginError("phone")
                    } catch (_: Throwable) { postError(it.message) }
                } else {
                    logLoginError("phone")
                    postError(it.message)
                }
            }
            stopLoading()
        }
    }

    fun logLoginError(method: String) {
        trackEvent("login_method", method, AnalyticsEvent.login_error)
    }

    /**
     * Every success sends two events with the same login_method value.
     */
    fun logLoginSuccess(method: String) {
        trackEvent("login_method", method, AnalyticsEvent.login_success)
        trackEvent("login_method", method, AnalyticsEvent.seller_login_success)
    }

    private class CombinedEnabledFlow(private val flows: List<Flow<Boolean>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            combine(flows) { array -> array.all { it } }.collect(collector)
        }
    }

    /**
     * Drops empty lists, so collectors only ever receive non-empty language lists.
     */
    class LanguageFilterFlow(private val source: Flow<List<Language>>) : Flow<List<Language>> {
        override suspend fun collect(collector: FlowCollector<List<Language>>) {
            source.collect { if (it.isNotEmpty()) collector.emit(it) }
        }
    }
}
