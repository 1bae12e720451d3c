package app.address.ui

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.DeliveryAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.delivery4.DeliveryRepository

internal class ReviewSearchViewModel(
    private val type: AddressBottomSheet.SearchMode,
    private val pageId: Int,
    private val repository: DeliveryRepository
) : AppViewModel() {
    internal val reviews = MutableStateFlow<List<DeliveryAddress>>(emptyList())
    internal val loading = MutableStateFlow(false)

    /**
     * An empty query runs once at creation, so the list is filled before anything is typed.
     */
    init {
        search("")
    }

    internal fun search(text: String) {
        viewModelScope.launch {
            loading.value = true
            val search = when (type) {
                AddressBottomSheet.SearchMode.DELIVERY -> repository.searchDeliveryAddresses(text)
                AddressBottomSheet.SearchMode.CHECKOUT -> repository.searchCheckoutAddresses(pageId, text)
                AddressBottomSheet.SearchMode.SERVICE -> repository.searchServiceAddresses(pageId, text)
            }
            // On success the whole list is replaced, not merged with earlier results.
            search.onSuccess {
                reviews.value = it
            }
            search.onFailure {
                postError(it.message)
            }
            // Cleared after either outcome; on failure the previous list stays in reviews.
            loading.value = false
        }
    }
}
