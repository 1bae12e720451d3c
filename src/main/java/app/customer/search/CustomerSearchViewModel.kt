/*
 * Holds the customer search screen's state as StateFlows. Text in searchQuery goes through a
 * debounced collector started in init, which fills searchOperatingHours. addOperatingHours passes
 * a title to a CustomerLoader, which writes back into loadingState, sendState and the error
 * channel.
 */
package app.customer.search

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.OperatingHours
import app.di4.Event
import app.di4.onSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.fragment.factory.IntercomLauncher
import app.paging.ShopRepository

class CustomerSearchViewModel(
    val repository: ShopRepository,
    val useCase: IntercomLauncher
) : AppViewModel() {
    val loadingState = MutableStateFlow(Event(false))
    val searchQuery = MutableStateFlow("")
    val searchOperatingHours = MutableStateFlow<List<OperatingHours>>(emptyList())
    val sendState = MutableStateFlow(Event(false))

    init {
        viewModelScope.launch {
            // A newer query cancels the pending search, so typing is debounced.
            searchQuery.collectLatest { query ->
                delay(500)
                // This also runs for the initial empty string, because a StateFlow gives a new
                // collector its current value. Only the first five non-null results are kept, so
                // eight hits with one null yield five. No failure handler is attached here.
                repository.searchProducts(query)
                    .onSuccess { searchOperatingHours.value = it.orEmpty().filterNotNull().take(5) }
            }
        }
    }

    /** Creates operating hours under [title]; success opens them, an existing title raises sendState. */
    fun addOperatingHours(title: String) {
        // Each call launches its own loader in viewModelScope, and earlier calls are not
        // cancelled.
        viewModelScope.launch { CustomerLoader(this@CustomerSearchViewModel, title).load() }
    }
}
