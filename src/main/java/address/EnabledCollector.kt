/*
 * Sets whether the fragment's btnDone button is enabled from a Boolean flow, with one update per
 * emission.
 */
package address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(EnabledUpdater(fragment))
    }

    private class EnabledUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Nothing here filters repeated values, so the latest emission always decides the
            // state.
            fragment.binding.btnDone.isEnabled = value
        }
    }
}
