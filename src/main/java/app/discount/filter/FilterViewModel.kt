/*
 * Keeps a local copy of the repository's filter state and derives the selected types and provinces
 * from it. Each selection is paired with the repository's options for the dialog. submitSelection
 * hands the chosen lists to DiscountFilterUpdate.
 */
package app.discount.filter

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.customer.CustomerRepository
import com.garmevia.dralarix.data.model.Customer.CustomerType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FilterViewModel(internal val repository: CustomerRepository) : AppViewModel() {

    /**
     * Seeded once from the repository's current value, so later repository changes don't reach it.
     */
    val selectionState = MutableStateFlow(repository.filterState.value)

    val types: StateFlow<List<CustomerType>> = selectionState
        .map { it.types }
        .toStateFlow(emptyList())

    /**
     * combine emits only after both flows have emitted. It yields the pair (selected, options)
     * that the dialog destructures.
     */
    val typesWithSelection = combine(types, repository.typeOptions) { selected, options ->
        selected to options
    }

    val provinces: StateFlow<List<CustomerType>> = selectionState
        .map { it.provinces }
        .toStateFlow(emptyList())

    val provincesWithSelection = combine(provinces, repository.provinces) { selected, options ->
        selected to options
    }

    fun submitSelection(types: List<CustomerType>, provinces: List<CustomerType>) {
        viewModelScope.launch {
            DiscountFilterUpdate(
                viewModel = this@FilterViewModel,
                types = types,
                provinces = provinces
            ).invoke()
        }
    }
}
