/*
 * Provides the paged, day-grouped review list and its filter controls. Sorting, searching and the
 * period reset at creation all write through repository.saveFilter. The repository's filtersState
 * comes back as filterState, which drives hasActiveFilter and pagedOrders. Each filter value
 * builds a new Pager, and its pages pass through OrderMappingCollector and then SeparatorCollector
 * before reaching collectors of pagedOrders.
 */
package app.listitems

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.paging.source.OffsetPagingSource
import app.reviews.filter.ReviewFilter
import app.reviews.filter.ReviewFilterRepository
import app.reviews.filter.ReviewPageFetcher
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.data.model.Review
import com.garmevia.dralarix.data.model.ReviewInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class OrdersViewModel(val repository: ReviewFilterRepository) : AppViewModel() {

    /**
     * Each key is paired with its label, and a leading '-' appears on the keys paired with the
     * descending labels.
     */
    val orderingOptions = listOf<Ordering>(
        Ordering("-created_date", authRepository.getString(R.string.ordering_by_date_desc)),
        Ordering("created_date", authRepository.getString(R.string.ordering_by_date_asc)),
        Ordering("rate", authRepository.getString(R.string.ordering_by_rating_asc)),
        Ordering("-rate", authRepository.getString(R.string.ordering_by_rating_desc)),
        Ordering("customer_name", authRepository.getString(R.string.ordering_by_name_asc)),
        Ordering("-customer_name", authRepository.getString(R.string.ordering_by_name_desc))
    )

    internal val filterState: StateFlow<ReviewFilter> =
        repository.filtersState.toStateFlow(repository.filtersState.value)

    /**
     * Only period, ratings and statuses count, so a filter that sets just sort or search gives
     * false.
     */
    val hasActiveFilter = filterState.map {
        val hasPeriod = !it.period.isNullOrBlank()
        return@map hasPeriod
            || it.ratings.isNotEmpty()
            || it.statuses.isNotEmpty()
    }

    val pagingData = MutableStateFlow<ReviewInfo?>(null)

    init {
        viewModelScope.launch {
            // Clears any stored period when the view model is created and keeps the other filter
            // fields.
            repository.saveFilter(filterState.value.copy(period = null))
        }

        viewModelScope.launch {
            StateFlowSetter(this@OrdersViewModel).run()
        }
    }

    /**
     * transformLatest cancels collection of the previous pager when the filter changes, so pages
     * for an old filter stop being emitted. cachedIn keeps loaded pages in viewModelScope so later
     * collectors reuse them.
     */
    val pagedOrders = filterState
        .transformLatest<ReviewFilter, PagingData<ListItem<Review>>> { filter ->
            val config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                initialLoadSize = 50
            )
            val pager = Pager(
                config = config,
                pagingSourceFactory = {
                    OffsetPagingSource(ReviewPageFetcher(filter, repository))
                }
            )
            // Wrap every review in a list entry, then add day headers, before passing pages on
            pager.flow.collect(OrderMappingCollector(SeparatorCollector(this, this@OrdersViewModel)))
        }
        .cachedIn(viewModelScope)

    /** Reloads the reviews' summary shown above the list. */
    suspend fun reloadReviews() {
        StateFlowSetter(this).run()
    }

    /** Keeps the list sorted by [sort] (an ordering key of [orderingOptions]). */
    suspend fun sortBy(sort: String) {
        repository.saveFilter(filterState.value.copy(sort = sort))
    }

    /** Filters the list by the search text. */
    fun search(query: String) {
        // Launched in viewModelScope so it can be called from non-suspending code, unlike sortBy.
        viewModelScope.launch { SearchFilterSetter(this@OrdersViewModel, query).run() }
    }
}
