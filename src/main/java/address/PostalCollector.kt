/*
 * Writes each string from the flow into the fragment's tilPostal input; collect suspends until the
 * flow completes.
 */
package address

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostalCollector(
    private val flow: Flow<String>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(PostalUpdater(fragment))
    }

    private class PostalUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            // No filtering or formatting is applied here, and an empty string is written like any
            // other value.
            ViewUtils.setInputText(fragment.binding.tilPostal, value)
        }
    }
}
