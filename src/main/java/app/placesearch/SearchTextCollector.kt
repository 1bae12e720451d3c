/*
 * Writes each emitted string into the fragment's empty-places text view, replacing its previous
 * text.
 */
package app.placesearch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SearchTextCollector(private val flow: Flow<String>, private val owner: PickupAddressMapFragment) {

    suspend fun collect() {
        flow.collectLatest {
            owner.binding.tvPlacesEmpty.text = it
        }
    }
}
