/*
 * Holds the place search screen's state as flows: the query, predictions, loading flags, the
 * current location, the location event and the pickup address. PlaceDetailsHandler writes these
 * flows from fetched places. fetchAddress looks up addresses for coordinates through the delivery
 * repository and hands a successful result to BestAddressSelector.
 */
package app.placesearch

import app.base.AppViewModel
import app.delivery4.DeliveryRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class PlaceSearchViewModel(
    val placesClient: PlacesClient,
    val preferences: StoreRepository,
    val geocoder: DeliveryRepository
) : AppViewModel() {
    /**
     * Starts at 0,0 until a real location is written.
     */
    val currentLocation = MutableStateFlow(LatLng(0.0, 0.0))
    /**
     * Stays null until a place with coordinates has been handled.
     */
    val locationEvent = MutableStateFlow<Event<LatLng>?>(null)

    val loading4 = MutableStateFlow(false)
    val fetching = MutableStateFlow(false)
    val query = MutableStateFlow("")
    var searchJob: Job? = null
    /**
     * Created once, when the view model is constructed.
     */
    val sessionToken = AutocompleteSessionToken.newInstance()
    val predictions = MutableStateFlow<List<AutocompletePrediction>>(listOf())
    /** The app's strings (the no-results text). */
    val account get() = authRepository
    /**
     * Starts at 0,0 with the other fields left at their defaults; both PlaceDetailsHandler and
     * fetchAddress replace it.
     */
    val addressState = MutableStateFlow(DeliveryPickupAddress(latitude = 0.0, longitude = 0.0))

    /**
     * Only a successful lookup overwrites addressState (with the best of the addresses found); on
     * failure the previous value stays.
     */
    suspend fun fetchAddress(latLng: LatLng) {
        geocoder.searchPickupAddresses(latLng.latitude, latLng.longitude)
            .onSuccess(BestAddressSelector(this))
    }
}
