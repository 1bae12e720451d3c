/*
 * Collects a boolean flow and, for each value, shows ivClock when true or sets it to GONE when
 * false, then copies the same value into the fragment's pendingRefresh; collect suspends until the
 * flow ends or its coroutine is cancelled.
 */
package app.shop

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClockVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        flow.collect(ClockVisibilityUpdater(fragment))
    }

    private class ClockVisibilityUpdater(
        private val fragment: HomeFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.ivClock.visibility = if (value) View.VISIBLE else View.GONE
            // Set after the visibility change, so pendingRefresh always matches whether the clock
            // is shown.
            fragment.pendingRefresh = value
        }
    }
}
