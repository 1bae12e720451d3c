/*
 * Submits each emitted prediction list to the fragment's adapter, then logs a search analytics
 * event while the search box holds text.
 */
package app.placesearch

import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PredictionsCollector(private val flow: Flow<List<AutocompletePrediction>>, private val owner: PickupAddressMapFragment) {

    suspend fun collect() {
        flow.collectLatest { predictions ->
            owner.predictionAdapter.submitList(predictions)
            // For example, text "main st" with 4 predictions logs count 7 and result 4, while an
            // empty search box logs nothing.
            if (owner.binding.search.text.isNotEmpty()) {
                Analytics.track(
                    AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_SEARCH,
                    mapOf("count" to owner.binding.search.text.length, "result" to predictions.size)
                )
            }
        }
    }
}
