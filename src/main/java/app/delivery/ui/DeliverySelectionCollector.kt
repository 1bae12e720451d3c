/*
 * Copies each selected delivery info from the flow into the fragment's deliveryInfo. A null
 * emission overwrites any earlier value.
 */
package app.delivery.ui

import com.garmevia.dralarix.data.model.SDeliveryInfo
import kotlinx.coroutines.flow.Flow

class DeliverySelectionCollector(
    private val flow: Flow<SDeliveryInfo?>,
    private val fragment: DeliveryFragment
) {

    suspend fun collectSelection() {
        flow.collect { data ->
            fragment.deliveryInfo = data
        }
    }
}
