/*
 * Shows the name of each emitted DeliveryAddress in the fragment's tilBarangay input; collect
 * suspends until the flow completes.
 */
package address

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.DeliveryAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BarangayCollector(
    private val flow: Flow<DeliveryAddress?>,
    private val fragment: AddressPickupFragment,
) {
    suspend fun collect() {
        flow.collect(BarangayUpdater(fragment))
    }

    private class BarangayUpdater(private val fragment: AddressPickupFragment) :
        FlowCollector<DeliveryAddress?> {
        override suspend fun emit(value: DeliveryAddress?) {
            // A null address and an address with a null name both clear the field to an empty
            // string.
            ViewUtils.setInputText(fragment.binding.tilBarangay, value?.name ?: "")
        }
    }
}
