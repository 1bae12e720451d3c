/*
 * Shows or hides barangayAndPostal, tilAddress and tilInstructions together, all driven by one
 * Boolean flow, so these fields always share the same visibility.
 */
package address

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(VisibilityUpdater(fragment))
    }

    private class VisibilityUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(fragment.binding) {
                // false uses GONE rather than INVISIBLE, so the hidden views give up their layout
                // space; true makes all three visible again.
                barangayAndPostal.visibility = if (value) View.VISIBLE else View.GONE
                tilAddress.visibility = if (value) View.VISIBLE else View.GONE
                tilInstructions.visibility = if (value) View.VISIBLE else View.GONE
            }
        }
    }
}
