package app.catalog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.AppViewModel
import app.base.asMutable
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.fragment.factory.DeepLinkHandler
import app.paging.ProductPagingSource
import app.paging.ProductRepository
import app.product.ProductFilter
import app.product.ProductListEntry
import app.product.toProductItem
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Manages product filtering and search state for the product list screen.
 */
class ProductFilterViewModel(
    val repository: ProductRepository,
    val productUseCase: StoreRepository,
    val settingsUseCase: ShopRepository,
    private val stateHolder: DeepLinkHandler
) : AppViewModel() {

    val filterState = repository.listState
    /**
     * Holds "" until filterState emits its first value.
     */
    val selectedFilter = filterState.map { it.search }.toStateFlow("")
    
    // Paging 3 data stream with cache, restarted on each filter change
    val products = filterState.transformLatest { filter ->
        val pager = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)) {
            // Each filter emission builds a new Pager and PagingSource for that search text, and
            // transformLatest drops the previous pager's stream, so stale pages never mix with new
            // ones.
            ProductPagingSource(repository, filter.search)
        }
        pager.flow.map { pagingData -> pagingData.map<Any, ProductListEntry> { (it as Product).toProductItem() } }
            .collect(RenvoZaStateCollector<ProductListEntry>(this, this@ProductFilterViewModel, filter))
    }.cachedIn(viewModelScope)

    // Refresh signal, emitted on each refresh
    val refreshSignal = MutableLiveData<Event<Boolean>>()

    // Product result event
    val productResult = MutableStateFlow<Event<ProductListEntry.Item>?>(null)

    // Show empty state flag
    val showEmpty: StateFlow<Event<Boolean>> = stateHolder.pages.addProduct

    val tooltipText = MutableStateFlow(Event<String?>(null))

    // Track if modifier/cross-selling is in selection mode
    var isModifierSelected = false
    var isCrossSellingSelected = false

    // Quick filter chip data: the filter chips (All, Active, Inactive) reactively update counts
    val quickFilters: Flow<List<CustomerType>> = repository.filterState.map { totals ->
        listOf(
            CustomerType("all", authRepository.getString(R.string.product_quick_filter_all, totals.all())),
            CustomerType("active", authRepository.getString(R.string.product_quick_filter_active, totals.active ?: 0)),
            CustomerType("inactive", authRepository.getString(R.string.product_quick_filter_inactive, totals.inactive()))
        )
    }

    // Combined UI state: quick filter chip + active filter set -> selected chip ID
    val uiState = quickFilters.combine(filterState) { _, filterState ->
        filterSummary(filterState)
    }

    init {
        // Show a tooltip when modifier or cross-selling selection is requested
        viewModelScope.launch {
            stateHolder.pages.modifiers.collectLatest { flag ->
                if (flag.getContentIfNotHandled() == true) {
                    // This flag is never reset here, so it stays true for the rest of this
                    // ViewModel's life.
                    isModifierSelected = true
                    tooltipText.value = Event(authRepository.getString(R.string.product_modifier_select_tooltip))
                }
            }
        }
        viewModelScope.launch {
            stateHolder.pages.crossSelling.collectLatest { flag ->
                if (flag.getContentIfNotHandled() == true) {
                    isCrossSellingSelected = true
                    tooltipText.value = Event(authRepository.getString(R.string.product_cross_selling_select_tooltip))
                }
            }
        }
        // Loads the filters once at creation. Later reloads go through refresh().
        refreshProducts()
    }

    fun refresh() {
        // postValue can be called from any thread, and observers get the event later on the main
        // thread.
        refreshSignal.asMutable().postValue(Event(true))
        refreshProducts()
    }

    fun refreshProducts() = viewModelScope.launch {
        repository.loadFilters()
    }

    /** The header's action: the store takes the demo products it was offered into its catalog. */
    fun openUsedProductsDialog() = viewModelScope.launch { loadUsedAtProducts(this@ProductFilterViewModel) }

    /** The header's dismiss: the demo products offer is turned down, and the header goes. */
    fun disableHeader() = viewModelScope.launch { rejectRenvoZa(this@ProductFilterViewModel) }

    /** Makes the product visible again: it, or its hidden combinations, become active. */
    fun unhideAll(item: ProductListEntry.Item) = viewModelScope.launch { toggleCombinationsVisibility(this@ProductFilterViewModel, item) }

    suspend fun updateCombinationStatus(item: ProductListEntry.Item, status: ProductStatus) =
        app.catalog.viewmodel.updateCombinationStatus(this, item, status)

    /** The inventory dialog's confirm: the product's stock becomes [quantity]. */
    suspend fun updateProductPrice(productId: Long, quantity: Int) = fetchPage(this, productId, quantity)

    /** The variant inventory dialog's confirm: the product's combinations are saved as given. */
    suspend fun updateProductVariants(productId: Long, combinations: List<ProductCombination>) {
        repository.updateCombinations(productId, combinations)
            .onSuccess {
                productResult.value = Event(it.toProductItem())
                refreshProducts()
            }
            .onFailure { postError(it.message) }
    }

    private fun filterSummary(state: ProductFilter): String {
        val statuses = state.statuses.map { it.id } // status ids
        val allIds = listOf("ACTIVE", "OUT_OF_STOCK", "HIDDEN")
        return when {
            // No statuses and all three statuses both map to the "all" chip, since either way
            // nothing is filtered out.
            statuses.isEmpty() || statuses.size == allIds.size -> "all"
            statuses.size == 1 && statuses.first() == "ACTIVE" -> "active"
            // Only the exact pair OUT_OF_STOCK and HIDDEN selects "inactive". Any other mix maps
            // to "clear", meaning no chip matches.
            statuses.size == 2 && statuses.containsAll(listOf("OUT_OF_STOCK", "HIDDEN")) -> "inactive"
            else -> "clear"
        }
    }

}
