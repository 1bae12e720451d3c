package backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy

/**
 * Stand-in for the Google Places client that Places.createClient gives the app: Google's
 * servers can't be reached here, and the Places SDK's client needs java.lang.MatchException, which
 * this host's Java 17 lacks. It answers the two calls the app makes from [places], the test's data:
 * autocomplete (matching the query, the type and country filters) and place details by id.
 */
class PlacesStandIn {
    val places = mutableListOf<Place>()

    val client = Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { proxy, method, args ->
        when (method.name) {
            "findAutocompletePredictions" -> Tasks.forResult(predictions(args[0] as FindAutocompletePredictionsRequest))
            "fetchPlace" -> fetch(args[0] as FetchPlaceRequest)
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> "PlacesStandIn"
            else -> throw UnsupportedOperationException("PlacesClient.${method.name}")
        }
    } as PlacesClient

    private fun country(place: Place) = place.addressComponents?.asList()?.firstOrNull { "country" in it.types }?.shortName

    private fun predictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        val query = request.query.orEmpty().trim().lowercase()
        val found = places.filter { place ->
            query.isNotEmpty() && "${place.displayName} ${place.formattedAddress}".lowercase().contains(query) &&
                (request.typesFilter.isEmpty() || place.placeTypes.orEmpty().any { it in request.typesFilter }) &&
                (request.countries.isEmpty() || country(place) in request.countries)
        }
        return FindAutocompletePredictionsResponse.newInstance(found.map {
            AutocompletePrediction.builder(it.id!!).setPrimaryText(it.displayName.orEmpty()).setSecondaryText(it.formattedAddress)
                .setFullText("${it.displayName}, ${it.formattedAddress}").setTypes(it.placeTypes.orEmpty()).build()
        })
    }

    private fun fetch(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        places.firstOrNull { it.id == request.placeId }?.let { Tasks.forResult(FetchPlaceResponse.newInstance(it)) }
            ?: Tasks.forException(IllegalArgumentException("NOT_FOUND: no place ${request.placeId}"))
}
