/*
 * Declares read-only Retrofit GET calls for app settings: the supported version, languages,
 * feature flags, countries and time zones.
 */
package api

import app.network.dto.CountryInfo
import com.garmevia.dralarix.data.model.FeatureFlag
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.data.model.TimeZone2
import com.garmevia.dralarix.data.model.VersionInfo
import retrofit2.http.GET as f_2

interface SettingsApi {
    @f_2("v1/ecommerce/settings/supported-version/")
    suspend fun getSupportedVersion(): VersionInfo

    @f_2("v1/ecommerce/settings/languages/")
    suspend fun getLanguages(): MutableList<Language>

    /**
     * The platform filter is fixed in the path, so only Android flags are requested.
     */
    @f_2("v1/ecommerce/settings/feature-flags/?platform_type=ANDROID")
    suspend fun getFeatureFlags(): MutableList<FeatureFlag>

    /**
     * Countries come from the v1.2 route, while the other settings use v1.
     */
    @f_2("v1.2/ecommerce/settings/countries/")
    suspend fun getCountries(): List<CountryInfo>

    @f_2("v1/ecommerce/settings/time-zones/")
    suspend fun getTimeZones(): MutableList<TimeZone2>
}
