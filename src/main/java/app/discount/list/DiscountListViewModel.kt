/*
 * Backs a paged discount list. A search query flow drives a Pager, and its paging source reads the
 * current sort option, tags and items each time it is created. The paged data is cached in the
 * view model scope. resultState carries the discount published after an active-state change, and
 * showProgress posts a loading event.
 */
package app.discount.list

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData as f2_2
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.lifecycle.MutableLiveData as v0_2
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.ViewUtils
import app.delivery4.StoreRepository
import app.di4.Event
import app.discount.paging.DiscountPagingSource
import app.discount.paging.ShopApiClient
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.data.model.PromotionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class DiscountListViewModel(
    val repository: ShopApiClient,
    val stringResolver: StoreRepository,
) : AppViewModel() {

    val loadingState = v0_2<Event<Boolean>>()
    var items = emptyList<PromotionStatus>()
    var tags = emptyList<DiscountMethod>()
    /**
     * This is computed once from tags at construction, so it starts false, and later changes to
     * tags do not update it.
     */
    val hasItems = MutableStateFlow(tags.isNotEmpty())

    val sortOptions = listOf(
        Ordering("last_created", authRepository.getString(com.garmevia.dralarix.R.string.last_created)),
        Ordering("start_date_asc", authRepository.getString(com.garmevia.dralarix.R.string.start_date_asc)),
        Ordering("start_date_desc", authRepository.getString(com.garmevia.dralarix.R.string.start_date_desc)),
        Ordering("end_date_asc", authRepository.getString(com.garmevia.dralarix.R.string.end_date_asc)),
        Ordering("end_date_desc", authRepository.getString(com.garmevia.dralarix.R.string.end_date_desc)),
    )

    /**
     * The first option, last_created, is selected by default.
     */
    val selectedSort = MutableStateFlow(sortOptions.first())

    // True while any ordering other than the default one is selected.
    val sortedFilter = selectedSort.map { it.value != "last_created" }

    val searchQuery = MutableStateFlow("")

    // A new pager is started for every search query; the paged data is cached in the view model scope.
    val discounts: Flow<f2_2<Discount>> = (
        searchQuery.transformLatest { query ->
            val config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
            // Sort, tags and items are read when each source is created, so a refresh picks up
            // their current values. Only a new search query starts a new pager.
            val pagingSourceFactory = {
                DiscountPagingSource(
                    repository,
                    query,
                    selectedSort.value.value,
                    tags,
                    items,
                )
            }
            val pager = Pager(config, null, pagingSourceFactory)
            // transformLatest cancels the previous query's pager flow as soon as a new query
            // arrives.
            emitAll(pager.flow.map { page -> page.map { it as Discount } })
        }
    ).cachedIn(viewModelScope)

    fun observeRefresh() {
        productRepository.setResultListener("refresh_discount_list", ApplyResultListener(this))
        productRepository.navigateTo(userRepository.settings.discounts.createDiscount)
    }

    val resultState = MutableStateFlow(Event<Discount?>(null))

    fun showProgress() {
        ViewUtils.asMutable(loadingState).postValue(Event(true))
    }
}
