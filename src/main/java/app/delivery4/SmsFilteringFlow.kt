/*
 * Wraps a flow of country lists so that each list emitted upstream reaches the collector with only
 * its SMS-enabled countries, in their original order.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow decorator that passes on only the countries with SMS enabled.
 */
class SmsFilteringFlow(private val originalFlow: Flow<List<Country>>) : Flow<List<Country>> {
    override suspend fun collect(collector: FlowCollector<List<Country>>) {
        // Each collection wraps its collector in a fresh SmsEnabledCollector, so collections share
        // no state.
        originalFlow.collect(SmsEnabledCollector(collector))
    }

    private class SmsEnabledCollector(
        private val downstream: FlowCollector<List<Country>>
    ) : FlowCollector<List<Country>> {
        override suspend fun emit(value: List<Country>) {
            // A list with no SMS-enabled countries is still passed on, as an empty list.
            val filtered = value.filter { country -> country.smsEnabled }
            downstream.emit(filtered)
        }
    }
}
