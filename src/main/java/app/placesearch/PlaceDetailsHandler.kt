/*
 * Applies a fetched place to the view model. It emits the place's coordinates as a location event,
 * replaces addressState with the place's coordinates, address and postal code, starts a reverse
 * lookup of those coordinates in the view model's scope, and clears loading4.
 */
package app.placesearch

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import app.di4.Event
import kotlinx.coroutines.launch

class PlaceDetailsHandler(val viewModel: PlaceSearchViewModel) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        response.place.latLng?.let {
            viewModel.locationEvent.value = Event(it)
        }
        // zipCode becomes the name of the first component whose types include postal_code, or null
        // if there are no components or none matches.
        val components = response.place.addressComponents?.asList()
        viewModel.addressState.value = DeliveryPickupAddress(
            latitude = response.place.latLng?.latitude,
            longitude = response.place.latLng?.longitude,
            address = response.place.address ?: "-",
            zipCode = components?.firstOrNull { it.types.contains("postal_code") }?.name,
        )
        response.place.latLng?.let {
            viewModel.viewModelScope.launch {
                viewModel.fetchAddress(it)
            }
        }
        // This runs before the launched lookup finishes, so a later successful fetchAddress may
        // overwrite the addressState set above.
        viewModel.loading4.value = false
    }
}
