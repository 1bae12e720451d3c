package app.delivery4

import android.util.Log
import api.ApiService
import api.SettingsApi
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.auth.AuthRepository
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.NetworkErrorException as ServerErrorException
import app.core.error.ServerMessageException
import app.core.error.AuthErrorException as UnknownErrorException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.SessionStore
import app.core.resource.ShopPreferences
import app.di4.Outcome
import app.fragment.factory.IntercomLauncher
import app.layout.LanguageCodes
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.db.DralarixDatabase
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.FeatureFlag
import com.garmevia.dralarix.data.model.VersionInfo
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import currency.db.PrintingStatusFlows
import io.intercom.android.sdk.Intercom
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import org.koin.core.context.GlobalContext

/**
 * Keeps seller reference data (countries, languages, time zones, feature flags) in the local store
 * behind countryRepository, refreshes it from sellerApi, and handles logout and media-source
 * reporting; network work goes through runApi, so callers get an Outcome instead of an exception.
 */
class ShopRepository(
    val remoteDataSource: ResourceProvider,
    val sellerApi: SettingsApi,
    val sourceApi: ApiService,
    val cache: SessionStore,
    val prefs: ShopPreferences,
    val authManager: AuthRepository,
    val countryRepository: PrintingStatusFlows,
    val supportManager: IntercomLauncher,
    val database: DralarixDatabase,
    coroutineDispatcher: CoroutineDispatcher
) {
    val dispatcher: CoroutineContext = coroutineDispatcher

    val source: String = ""
    val sourceCampaign: String = ""
    var language: String?
    init {
        // Reads the device Locale from Koin at construction, so Koin must already be started; a
        // language not in LanguageCodes.languageCodes falls back to "en".
        val preferredLanguage = GlobalContext.get().get<Locale>().language
        language = if (preferredLanguage in LanguageCodes.languageCodes) {
            preferredLanguage
        } else "en"
    }



    val sellerFlow: Flow<List<Country>> = countryRepository.observeCountries()
    val sellerState = SmsFilteringFlow(sellerFlow)
    val featureFlow = countryRepository.observeLanguages()
    val industryFlow = countryRepository.observeUpdates()
    val countryRulesFlow = countryRepository.observeContents()

    /**
     * Cache-first: the network is called only when the stored country list is empty, and a
     * non-empty cache is never replaced here; refreshSellerCategories does that.
     */
    suspend fun fetchSellerCategories(): Outcome<List<Country>> = runApi {
        @Suppress("UNCHECKED_CAST") val cachedCategories = countryRepository.syncCountries() as List<Country>
        if (cachedCategories.isNotEmpty()) {
            return@runApi cachedCategories
        }

        val response = sellerApi.getCountries()
        // Each response item carries its payment types beside the country, so they are copied into
        // the Country before saving.
        val categories: List<Country> = response.map { it.country.copy(paymentTypes = it.paymentTypes) }

        countryRepository.saveCountries(categories)

        categories
    }

    suspend fun fetchCountryRules(): List<FeatureFlag> = withContext(Dispatchers.IO) {
        countryRepository.getCountryRules()
    }

    /** The feature flags the catalogue reads (the demo catalogue's AUTO_CATALOG among them). */
    suspend fun getCatalogEntries(): List<FeatureFlag> = fetchCountryRules()

    /**
     * A rule matches on an equal key, a null or listed feature, empty industries or an unknown or
     * listed industry, and empty countries or a listed countryCode. Example: a rule limited to
     * ["DE"], with no country argument and no stored merchant country, gives countryCode null and
     * fails, while an unknown industry still passes.
     */
    suspend fun hasMatchingRule(
        key: String,
        feature: String? = null,
        country: String? = null
    ): Boolean {
        val merchant = prefs.getMerchant()
        val industry = merchant?.sellerCategory?.toInt()
        val countryCode = country ?: prefs.getMerchant()?.country

        return fetchCountryRules().any { rule ->
            rule.key == key &&
                (feature == null || feature in rule.features) &&
                (rule.industries.isEmpty() || industry == null || industry in rule.industries) &&
                (rule.countries.isEmpty() || countryCode in rule.countries)
        }
    }

    fun buildCountryRulesFlow(
        key: String,
        feature: String? = null,
        country: String? = null
    ): FilteredFlow {
        // Industry and country are read once here, so the returned flow keeps these values even if
        // the stored merchant changes later.
        val merchant = prefs.getMerchant()
        val industry = merchant?.sellerCategory?.toInt()
        val countryCode = country ?: prefs.getMerchant()?.country

        return FilteredFlow(countryRulesFlow, key, feature, industry, countryCode)
    }

    /**
     * Always fetches, but rewrites the store only when the fetched list differs from the stored
     * one (list equality, so order counts). Its Outcome is discarded.
     */
    suspend fun refreshSellerCategories() {
        runApi {
            val response = sellerApi.getCountries()
            val categories: List<Country> = response.map { it.country.copy(paymentTypes = it.paymentTypes) }

            @Suppress("UNCHECKED_CAST") val cached = countryRepository.syncCountries() as List<Country>
            if (categories != cached) {
                countryRepository.clearCountries()
                countryRepository.saveCountries(categories)
            }
        }
    }

    suspend fun refreshSellerData() {
        runApi {
            // This call wraps its own runApi, so a failure there is absorbed and the language and
            // time-zone steps still run.
            refreshSellerCategories()

            // Languages are cleared and reinserted on every call, unlike countries and time zones,
            // which are replaced only on change.
            val languages = sellerApi.getLanguages()
            countryRepository.clearLanguages()
            countryRepository.insertLanguages(languages)

            val timeZones = sellerApi.getTimeZones()
            val cachedTimeZones = countryRepository.storedTimeZones()
            if (timeZones != cachedTimeZones) {
                countryRepository.clearTimeZones()
                countryRepository.insertUpdates(timeZones)
            }
        }
    }

    suspend fun refreshCountryRules() {
        runApi {
            val featureFlags = sellerApi.getFeatureFlags()
            // Stored flags are replaced only when they differ from the server list;
            // countryRulesFlow and hasMatchingRule see the new set after this.
            if (featureFlags != countryRepository.getCountryRules()) {
                countryRepository.clearFeatureFlags()
                countryRepository.saveFeatureFlags(featureFlags)
            }
        }
    }
    
    fun saveLanguage(lang: String?) {
        language = lang
        // commit writes synchronously; a null lang throws here after the in-memory field has
        // already been set.
        prefs.preferences.edit().putString("language", lang!!).commit()
    }

    /**
     * Order matters: the push token is read before cache.clear, and the merchant language before
     * the preferences are wiped, so saveLanguage can restore it and the UI language survives
     * logout. Nothing here is wrapped in an Outcome, so errors reach the caller.
     */
    suspend fun logout2(clearPushToken: Boolean) {
            if (clearPushToken) {
                val pushToken = cache.getPushToken()
                authManager.syncPushToken(pushToken)
            }
            val merchantLanguage = prefs.getMerchant()?.language ?: "en"
            Intercom.client().logout()
            // Switches the LaunchDarkly client to a fixed merchant context so flags stop being
            // evaluated for the logged-out seller.
            LDClient.get().identify(LDContext.create(ContextKind.of("merchant"), "merchant-key-undefined"))
            cache.clear()
            prefs.preferences.edit().clear().commit()
            saveLanguage(merchantLanguage)
            // Clearing every table is blocking work, so it runs on the IO dispatcher.
            withContext (Dispatchers.IO){
                database.clearAllTables()
            }
            Analytics.track(AnalyticsEvent.seller_logout_success, emptyMap())
    }

    /** The minimum supported and the current app version codes (the version check). */
    suspend fun getAppVersions(): Outcome<VersionInfo> = runApi { sellerApi.getSupportedVersion() }

    suspend fun trackMediaSource(): Outcome<Unit> = runApi {
        // Reporting is skipped when source is blank or the preference flag is set; the flag is
        // marked only after the server call returns, so a failed call is tried again next time.
        if (source.isBlank() || prefs.preferences.getBoolean("is_media_source_updated", false)) return@runApi
        sourceApi.updateMerchantSource(
            mapOf(
                "source" to source,
                "source_campaign" to sourceCampaign
            )
        )
        prefs.markMediaSourceUpdated()
    }

    // Runs an API call and maps HTTP, connectivity and unexpected failures to Outcome.Error.
    private inline fun <T> runApi(block: () -> T): Outcome<T> {
        val resources = remoteDataSource
        return try {
            Outcome.Success(block())
        } catch (exception: HttpException) {
            val code = exception.code()
            // Any 5xx becomes the generic server-error text; below 500, a 400 is parsed for field
            // errors and other codes, such as 401 or 404, for a single message.
            if (code >= 500) {
                Outcome.Error(ServerErrorException(resources.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val (message, details) = ErrorParser.parseFieldErrors(exception)
                        Outcome.Error(HttpErrorException(message, details, code))
                    } else {
                        val (message, details) = ErrorParser.parseErrorMessage(exception)
                        Outcome.Error(ServerMessageException(message, details))
                    }
                } catch (e: Exception) {
                    // If the error body cannot be parsed, the message is the status code followed
                    // by the exception message, for example "404 " plus the HttpException text.
                    Outcome.Error(UnknownErrorException("$code ${exception.message}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unresolved hosts both produce the connection-error text.
            Outcome.Error(NetworkErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(NetworkErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine really stops; this clause must stay before
            // the generic Exception clause, which would otherwise turn it into an Error.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged and reported with the generic unknown-error text.
            Log.e("log error", e.toString())
            Outcome.Error(UnknownErrorException(resources.getString(R.string.unknown_error)))
        }
    }

}
