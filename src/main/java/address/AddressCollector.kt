/*
 * Copies each string from the flow into the fragment's tilAddress input; collect suspends until
 * the flow completes.
 */
package address

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddressCollector(
    private val flow: Flow<String>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(AddressUpdater(fragment))
    }

    private class AddressUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<String> {
        /**
         * fragment.binding is read on every emission rather than captured once.
         */
        override suspend fun emit(value: String) {
            ViewUtils.setInputText(fragment.binding.tilAddress, value)
        }
    }
}
