/*
 * Decodes the saved order filter from each preferences snapshot, reading it under the repository's
 * filtersKey.
 */
package app.orders

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.order.model.OrderFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored filter, or the fallback when it is missing or cannot be parsed.
class FilterMappingFlow(
    private val source: Flow<Preferences>,
    private val repository: OrderFilterRepository,
    private val fallback: OrderFilter,
) : Flow<OrderFilter> {

    override suspend fun collect(collector: FlowCollector<OrderFilter>) {
        source.collect { preferences ->
            val mapped = try {
                // A missing key passes null to fromJson, which returns null, so !! throws and the
                // fallback is emitted; Throwable also covers parse errors.
                repository.gson.fromJson(
                    preferences[stringPreferencesKey(repository.filtersKey)],
                    OrderFilter::class.java,
                )!!
            } catch (e: Throwable) {
                fallback
            }
            collector.emit(
                mapped
            )
        }
    }
}
