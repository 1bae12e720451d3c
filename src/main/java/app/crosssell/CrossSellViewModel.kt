/*
 * Holds the search state for adding cross-sell groups to a cart: each new query value is debounced
 * and searched, and the results that pass the filter become suggestions.
 */
package app.crosssell

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.di4.onSuccess
import app.paging.ProductGroupRepository
import com.garmevia.dralarix.data.model.CrossSellGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CrossSellViewModel(
    val cartId: String,
    val existingCrossSellGroups: List<CrossSellGroup>,
    val repository: ProductGroupRepository
) : AppViewModel() {
    /**
     * AddItemCoroutine sets this to Event(true) once a group is created, just before it navigates.
     */
    val loading2 = MutableStateFlow(Event(false))
    val query = MutableStateFlow("")
    val suggestions = MutableStateFlow<List<CrossSellGroup>>(listOf())

    init {
        viewModelScope.launch{
            query.collectLatest {
                // debounce: a newer query cancels this one while it waits
                delay(500)
                repository.searchGroups(it).onSuccess {
                    // Drops groups whose id is already in existingCrossSellGroups, then keeps the
                    // first five; for example, 8 results with 2 already present leaves 6, and the
                    // first 5 of those are shown. A failed search leaves suggestions unchanged.
                    suggestions.value = it.filter { it.id !in existingCrossSellGroups.map { it.id } }.take(5)
                }
            }
        }
    }

}
