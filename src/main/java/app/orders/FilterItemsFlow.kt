/*
 * Turns each preferences snapshot into the list of filter options saved as JSON under one key,
 * decoded with the repository's Gson and the list type from FilterItemListType.
 */
package app.orders

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored filter options for the key, or an empty list when missing or unreadable.
class FilterItemsFlow(
    private val source: Flow<Preferences>,
    private val repository: OrderFilterRepository,
    private val key: String,
) : Flow<List<OrderAvailableFilter.FilterOption>> {

    override suspend fun collect(collector: FlowCollector<List<OrderAvailableFilter.FilterOption>>) {
        source.collect { preferences ->
            val mapped = try {
                // A missing key makes the let return null and the !! throw, so an absent value and
                // a malformed one both end in the catch.
                preferences[stringPreferencesKey(key)]
                    ?.let { serialized ->
                        repository.gson.fromJson<List<OrderAvailableFilter.FilterOption>>(
                            serialized,
                            FilterItemListType().type,
                        )
                    }!!
            } catch (e: Throwable) {
                emptyList()
            }
            // Emits once for every upstream snapshot, even if the list has not changed; emit is
            // outside the try, so errors from the collector still propagate.
            collector.emit(
                mapped
            )
        }
    }
}
