/*
 * Starts from the repository's list state at construction and maps it to its statuses. combined
 * pairs those statuses with the repository's status filters whenever either one changes.
 */
package app.address.viewmodel

import app.base.AppViewModel
import app.paging.ProductRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class AddressViewModel(
    val repository: ProductRepository
) : AppViewModel() {

    val listState = MutableStateFlow(repository.listState.value)

    val addresses = listState.map { it.statuses }.toStateFlow(listOf())

    val combined = combine(
        addresses,
        repository.statusFilters
    ) { a, b -> Pair(a, b) }
}
