/*
 * Shows the fragment's search progress bar while the emitted fetching flag is true and hides it
 * otherwise.
 */
package app.placesearch

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProgressCollector(private val flow: Flow<Boolean>, private val owner: PickupAddressMapFragment) {

    suspend fun collect() {
        flow.collectLatest { fetching ->
            owner.binding.prbSearch.isVisible = fetching
        }
    }
}
