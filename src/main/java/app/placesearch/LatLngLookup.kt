/*
 * Forwards a coordinate to the view model's fetchAddress from a suspending call.
 */
package app.placesearch

import com.google.android.gms.maps.model.LatLng

class LatLngLookup(
    private val viewModel: PlaceSearchViewModel,
    private val latLng: LatLng,
) {

    suspend fun run() {
        viewModel.fetchAddress(latLng)
    }
}
