/*
 * Switches the fragment between its places and map groups on each emitted boolean.
 */
package app.placesearch

import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PlacesGroupCollector(private val flow: Flow<Boolean>, private val owner: PickupAddressMapFragment) {

    suspend fun collect() {
        flow.collectLatest {
            // True shows the places group and hides the map; false does the reverse.
            owner.binding.groupPlaces.isVisible = it
            owner.binding.groupMap.isGone = it
        }
    }
}
