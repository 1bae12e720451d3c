/*
 * Publishes the predictions from a successful autocomplete response into the view model's
 * prediction state, replacing the previous list.
 */
package app.placesearch

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class PredictionsResponseHandler(private val viewModel: PlaceSearchViewModel) : (FindAutocompletePredictionsResponse) -> Unit {
    override fun invoke(response: FindAutocompletePredictionsResponse) {
        viewModel.predictions.value = response.autocompletePredictions
    }
}
