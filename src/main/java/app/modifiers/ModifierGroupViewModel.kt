/*
 * Backs a modifier group search for a product: queries in searchQuery are debounced and searched,
 * and the matches are published to filteredGroups, while LoadModifierGroup writes loadingState and
 * saveSuccess.
 */
package app.modifiers

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.di4.onSuccess
import app.paging.ModifierRepository
import com.garmevia.dralarix.data.model.ModifierGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModifierGroupViewModel(
        val productId: String,
        val existingModifierGroups: List<ModifierGroup>,
        val repository: ModifierRepository
) : AppViewModel() {
    val loadingState = MutableStateFlow(Event(false))
    val searchQuery = MutableStateFlow("")
    val filteredGroups = MutableStateFlow<List<ModifierGroup>>(emptyList())
    val saveSuccess = MutableStateFlow(Event(false))

    init {
        viewModelScope.launch {
            searchQuery.collectLatest { query ->
                // A newer query cancels this wait, so only the last one is searched
                delay(500L)

                // Only a successful search updates the list, so a failed search leaves the
                // previous results shown.
                repository.searchModifierGroups(query).onSuccess {
                    // Groups already on the product are dropped before five are taken: 8 results
                    // with 2 already attached leave 6, and 5 of them are shown.
                    val displayedGroups = it.filter {
                        it.id !in existingModifierGroups.map(ModifierGroup::id)
                    }.take(5)

                    filteredGroups.value = displayedGroups
                }
            }
        }
    }
}
