/*
 * Builds a PlaceSearchViewModel from a Places SDK PlacesClient plus the store and delivery
 * repositories, each fetched from the scope by class and cast; params is ignored.
 */
package app.di5

import mv.a
import app.delivery4.DeliveryRepository
import app.delivery4.StoreRepository
import app.placesearch.PlaceSearchViewModel
import com.google.android.libraries.places.api.net.PlacesClient
import jv.a_2
import mv.d_2

val PlacesViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        PlaceSearchViewModel(
            vmScope.a(null, PlacesClient::class, null) as PlacesClient,
            vmScope.a(null, StoreRepository::class, null) as StoreRepository,
            vmScope.a(null, DeliveryRepository::class, null) as DeliveryRepository
        )
    }
