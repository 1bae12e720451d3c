/*
 * Exposes customer-list state drawn from a ProductRepository and the deep-link handler, plus two
 * flags derived from the filter flow.
 */
package app.customer.viewmodel

import app.base.AppViewModel
import app.fragment.factory.DeepLinkHandler
import com.garmevia.dralarix.data.model.Ordering
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.di4.Event
import app.product.ProductFilter
import app.paging.ProductRepository

class CustomerListViewModel(
    deepLinkHandler: DeepLinkHandler,
    val source: ProductRepository
) : AppViewModel() {

    val items: List<Ordering> = source.sortOptions
    /**
     * Same MutableStateFlow instance as source.listState, so writes here reach the repository.
     */
    val filterState: MutableStateFlow<ProductFilter> = source.listState
    val pagingState: StateFlow<Event<CustomerSortRepository.ProductTab>?> =
        deepLinkHandler.pages.productTab

    /**
     * Only statuses count as filters here; false is the initial value.
     */
    val hasFilters: StateFlow<Boolean> = toStateFlow(filterState.map { it.statuses.isNotEmpty() }, false)
    /**
     * A cold flow, true for any sort other than "-created_date", null included.
     */
    val sortChanged: Flow<Boolean> = filterState.map { it.sort != "-created_date" }
}
