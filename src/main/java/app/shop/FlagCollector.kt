/*
 * Collects a boolean flow and writes each emitted value into the fragment's showOnboarding field;
 * collect suspends until the flow ends or its coroutine is cancelled.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        flow.collect(FlagUpdater(fragment))
    }

    private class FlagUpdater(
        private val fragment: HomeFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.showOnboarding = value
        }
    }
}
