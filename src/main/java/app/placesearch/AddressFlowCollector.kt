/*
 * Copies each emitted address into the fragment's selected-address title and subtitle views.
 */
package app.placesearch

import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AddressFlowCollector(private val flow: Flow<DeliveryPickupAddress>, private val owner: PickupAddressMapFragment) {

    suspend fun collect() {
        // collectLatest drops an unfinished update when a newer address arrives.
        flow.collectLatest {
            owner.binding.tvSelectedAddressTitle.text = it.address1
            owner.binding.tvSelectedAddressSubtitle.text = it.getSubtitleText()
        }
    }
}
