/*
 * Runs a single place-autocomplete lookup for a typed query against the view model's places
 * client. After a 400 ms pause it flags fetching, builds a prediction request from the view
 * model's location, merchant country, session token and the query, and starts it. Results arrive
 * later through three listeners that receive the view model, so run returns before any prediction
 * is handled.
 */
package app.placesearch

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.delay

class AutocompleteQuery(
    private val viewModel: PlaceSearchViewModel,
    private val query: String,
) {

    suspend fun run() {
        // Nothing is sent before this wait ends; if the coroutine running this is cancelled during
        // it, no request is made.
        delay(400)
        viewModel.fetching.value = true
        viewModel.query.value = ""

        // Create a request for AutocompletePrediction
        val requestBuilder = FindAutocompletePredictionsRequest.builder()
        requestBuilder.setOrigin(viewModel.currentLocation.value)
        // The country filter is set only when a merchant exists and has a non-null country.
        viewModel.preferences.getMerchant()?.country?.let { requestBuilder.setCountries(it) }
        requestBuilder.setTypesFilter(listOf("restaurant", "store"))
        requestBuilder.setSessionToken(viewModel.sessionToken)
        requestBuilder.setQuery(query)
        val request = requestBuilder.build()

        // Fetch autocomplete predictions
        val responseTask = viewModel.placesClient.findAutocompletePredictions(request)

        // Get all predictions returned
        responseTask.addOnSuccessListener(
            PredictionsResponseHandler(viewModel)
        ).addOnFailureListener(
            EmptyResultsFailureListener(viewModel)
        ).addOnCompleteListener(
            SearchCompleteListener(viewModel, query)
        )
    }
}
