package app.orders

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filtro que recebe Preferences e emite o valor de schedulingEnabled.
// Falhas de leitura são tratadas como false (desativado).
class PredicateFlow(
    private val upstream: Flow<Preferences>,
    private val context: OrderFilterRepository
) : Flow<Boolean> {
    /**
     * Each collect starts a fresh upstream collection and maps every Preferences emission to
     * exactly one Boolean.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector, context))
    }

    // Coletor interno que conecta upstream (Preferences) e downstream (Boolean)
    class Collector(
        private val collector: FlowCollector<Boolean>,
        private val context: OrderFilterRepository
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val enabled = try {
                // A missing key or any exception while reading yields false, so downstream never
                // sees null.
                value[booleanPreferencesKey(context.schedulingEnabledKey)]
            } catch (e: Throwable) {
                null
            } ?: false
            collector.emit(enabled)
        }
    }
}
