/*
 * Declares the data contract for several cached reference tables: languages, currencies,
 * countries, time zones and feature flags. Each group offers a Flow to observe its rows, and most
 * groups also offer suspend calls to save, refresh or clear them. Languages and countries also
 * have blocking loaders that return untyped ArrayLists. Most write calls return Any?, so callers
 * get no typed result from them.
 */
package currency.db

import com.garmevia.dralarix.data.model.CatalogEntry
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.FeatureFlag
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.data.model.TimeZone2
import kotlinx.coroutines.flow.Flow

interface PrintingStatusFlows {
    // Languages
    fun observeLanguages(): Flow<List<Language>>
    /**
     * Blocking and untyped; callers must cast the elements themselves.
     */
    fun loadLanguages(): ArrayList<*>
    suspend fun syncLanguages(): Any?
    suspend fun clearLanguages(): Any?
    suspend fun insertLanguages(list: List<*>): Any?

    // Currencies (catalog)
    fun observeCurrencies(): Flow<List<CatalogEntry>>
    /**
     * Currencies have no blocking loader, unlike languages and countries.
     */
    suspend fun refreshCurrencies(): Any?
    suspend fun saveCurrencies(list: List<CatalogEntry>): Any?
    suspend fun clearCurrencies(): Any?

    // Countries
    fun observeCountries(): Flow<List<Country>>
    fun loadCountries(): ArrayList<*>
    suspend fun syncCountries(): Any?
    suspend fun saveCountries(list: List<*>): Any?
    suspend fun clearCountries(): Any?

    // Updates
    fun observeUpdates(): Flow<List<TimeZone2>>
    /**
     * The time-zone group mixes names: it inserts through insertUpdates and reads through
     * storedTimeZones.
     */
    suspend fun insertUpdates(list: List<TimeZone2>): Any?
    suspend fun storedTimeZones(): List<TimeZone2>
    suspend fun clearTimeZones(): Any?

    // Feature flags (the feature_flag table)
    fun observeContents(): Flow<List<FeatureFlag>>
    /**
     * Although named for country rules, this returns FeatureFlag rows from the same group as
     * observeContents.
     */
    suspend fun getCountryRules(): List<FeatureFlag>
    suspend fun saveFeatureFlags(list: List<FeatureFlag>): Any?
    suspend fun clearFeatureFlags(): Any?
}
