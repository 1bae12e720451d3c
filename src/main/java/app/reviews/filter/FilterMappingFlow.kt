/*
 * Maps every preferences snapshot from upstream to one ReviewFilter by decoding the repository's
 * storeKey string entry with its Gson instance. Collection lasts as long as the upstream collect
 * does.
 */
package app.reviews.filter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterMappingFlow(
    private val upstream: Flow<Preferences>,
    private val repository: ReviewFilterRepository,
    private val filter: ReviewFilter
) : Flow<ReviewFilter> {
    override suspend fun collect(collector: FlowCollector<ReviewFilter>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val key = stringPreferencesKey(repository.storeKey)
                // A missing or unreadable stored filter falls back to the default one.
                collector.emit(
                    runCatching {
                        // checkNotNull makes an absent key or a null Gson result throw, so
                        // runCatching treats it like a parse error.
                        checkNotNull(value[key]?.let { repository.gson.fromJson(it, ReviewFilter::class.java) })
                    }.getOrElse { filter }
                )
            }
        })
    }
}
