/*
 * Exposes the customer list screen's state as flows derived from the repository's shared filter
 * state. The chip, count, search, sort and paging flows all map the same filter flow, so any write
 * to it reaches every one of them. The paged list builds a fresh Pager whenever the filter
 * changes. Province loading starts once, when the view model is created.
 */
package app.customer.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.AppViewModel
import app.customer.CustomerPagingSource
import app.customer.CustomerRepository
import app.customer.model.CustomerFilter
import app.customer.model.CustomerItem
import app.customer.model.toCustomerItem
import app.delivery4.ShopRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Ordering
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OrderListViewModel(
    val repository: CustomerRepository,
    shopRepository: ShopRepository,
) : AppViewModel() {

    /**
     * This is the repository's own state flow, so writes here change the repository's filter.
     */
    val filters: MutableStateFlow<CustomerFilter> = repository.filterState

    val shopOptions: Flow<List<CustomerType>> = repository.typeOptions
        .map { types ->
            types.toMutableList().apply {
                // An "all" entry with an empty id is put at index 0, ahead of the repository's
                // types.
                add(0, CustomerType("", authRepository.getString(R.string.order_fulfillment_all)))
            }
        }

    val hasActiveFilters: StateFlow<Boolean> = toStateFlow(
        filters.map { it.types.isNotEmpty() || it.provinces.isNotEmpty() },
        false
    )

    val selectedShop: Flow<CustomerType?> = filters
        .map { filter ->
            filter
                .takeIf { it.provinces.isEmpty() }
                ?.run {
                    // Any province filter gives null; no types gives the "all" entry; exactly one
                    // type gives that type; two or more give null.
                    when {
                        types.isEmpty() -> CustomerType("", authRepository.getString(R.string.order_fulfillment_all))
                        types.size == 1 -> types.single()
                        else -> null
                    }
                }
        }

    /**
     * Search and sort are not counted: two types plus one province give 3.
     */
    val filterCount: Flow<Int> = filters
        .map { it.types.size + it.provinces.size }

    val searchQuery: Flow<String> = filters
        .map { it.search }

    val shops: List<Ordering> = repository.sortOptions

    // True when a sort other than the default one is chosen.
    val customSort: Flow<Boolean> = filters
        .map { it.sort != "-created_date" }

    val pagedItems: Flow<PagingData<CustomerItem>> = filters
        .flatMapLatest {
            Pager(
                PagingConfig(
                    pageSize = 20,
                    prefetchDistance = 20,
                    initialLoadSize = 50
                ),
                pagingSourceFactory = OrderSourceFactory(this, it)
            ).flow.map { pagingData ->
                pagingData.map(OrderItemMapper(this))
            }
        }
        .cachedIn(viewModelScope)

    val exporter = shopRepository.buildCountryRulesFlow(FeatureFlags.CUSTOMER_EXPORT)

    init {
        viewModelScope.launch { repository.loadProvinces() }
    }

    private class OrderSourceFactory(
        private val viewModel: OrderListViewModel,
        private val filter: CustomerFilter
    ) : () -> CustomerPagingSource {
        /**
         * Each new paging source captures the filter that was active when this Pager was built.
         */
        override fun invoke(): CustomerPagingSource = CustomerPagingSource(viewModel.repository, filter)
    }

    private class OrderItemMapper(private val viewModel: OrderListViewModel) : suspend (Customer) -> CustomerItem {
        override suspend fun invoke(customer: Customer): CustomerItem {
            return customer.toCustomerItem(viewModel.authRepository)
        }
    }
}
