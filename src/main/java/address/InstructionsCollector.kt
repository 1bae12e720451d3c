/*
 * Writes each string from the flow into the fragment's tilInstructions input through
 * ViewUtils.setInputText; collect suspends until the flow completes.
 */
package address

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionsCollector(
    private val flow: Flow<String>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(InstructionsUpdater(fragment))
    }

    private class InstructionsUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The binding is looked up on each emission, so the value goes to whichever binding
            // the fragment holds at that moment.
            ViewUtils.setInputText(fragment.binding.tilInstructions, value)
        }
    }
}
