/*
 * Loads delivery addresses of one kind (province, city or barangay) from the repository, filtered
 * by search text. It exposes the list and a busy flag as state flows. Construction runs a search
 * with empty text, and each later call cancels any search still running before it starts its own.
 */
package app.address.ui

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.DeliveryAddress
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.delivery4.DeliveryRepository

class ReviewSearchViewModel(
    private val type: AddressBottomSheet.AddressType,
    private val pageId: Int,
    private val repository: DeliveryRepository
) : AppViewModel() {
    /**
     * Keeps the last successful result, because a failed search does not change it.
     */
    internal val reviews = MutableStateFlow<List<DeliveryAddress>>(emptyList())
    internal val loading3 = MutableStateFlow(false)
    private var searchJob: Job? = null

    init {
        search("")
    }

    internal fun search(text: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loading3.value = true
            val search = when (type) {
                AddressBottomSheet.AddressType.PROVINCE -> repository.fetchProvinces(text)
                // City and barangay lookups pass pageId, while province lookups ignore it.
                AddressBottomSheet.AddressType.CITY -> repository.fetchCities(pageId, text)
                AddressBottomSheet.AddressType.BARANGAY -> repository.fetchBarangays(pageId, text)
            }
            search.onSuccess {
                reviews.value = it
            }
            search.onFailure {
                postError(it.message)
            }
            // Runs after both outcome handlers, so a completed fetch clears the flag whether it
            // succeeded or failed.
            loading3.value = false
        }
    }
}
