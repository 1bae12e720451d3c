/*
 * Persists one ReviewFilter as JSON under the storeKey preference and exposes it as a StateFlow
 * built on FilterMappingFlow. The default filter sorts by "-created_date" when nothing valid is
 * stored. saveFilter writes the entry, and the DataStore change then flows back into filtersState.
 */
package app.reviews.filter

import android.content.Context
import api.ApiService
import com.google.gson.Gson
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class ReviewFilterRepository(private val context: Context, val gson: Gson, val api: ApiService) {
    val storeKey = "review_filters"

    private val dataStoreProvider = preferencesDataStore(storeKey)

    private val Context.dataStore by dataStoreProvider

    val filtersState by lazy {
        val filters = FilterMappingFlow(
            upstream = context.dataStore.data,
            repository = this,
            filter = ReviewFilter(sort = "-created_date")
        )
        filters
            .stateIn(
                scope = GlobalScope,
                initialValue = runBlocking { filters.first() },
                started = SharingStarted.Eagerly
            )
    }

    suspend fun saveFilter(filter: ReviewFilter) = context.dataStore.edit { preferences ->
        val key = stringPreferencesKey(storeKey)
        preferences[key] = gson.toJson(filter)
    }
}
