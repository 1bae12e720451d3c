/*
 * Turns the query text in queryState into a cached stream of paged product entries. Each query
 * gets its own Pager over CategoryPagingSource. That pager's pages go through MappingCollector and
 * then TransformCollector. resultEvent carries the notifications that the result callbacks post.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.di4.Event
import app.paging.CategoryPagingSource
import app.paging.NoOpIntConsumer
import app.paging.ShopRepository
import app.product.SelectableProductEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

class SearchViewModel(private val repository: ShopRepository) : AppViewModel() {
    val queryState = MutableStateFlow("")
    /**
     * transformLatest cancels collection of the previous query's pager when queryState changes.
     * cachedIn shares the latest pages within viewModelScope.
     */
    val resultFlow: Flow<PagingData<SelectableProductEntry>> =
        queryState.transformLatest { queryString ->
            val config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
            // This is a factory, so each refresh gets a fresh source.
            val sourceFactory = { CategoryPagingSource(repository, queryString, NoOpIntConsumer.instance) }
            val pager = Pager(config, null, sourceFactory)
            // Each page is first mapped to product entries, then gets the loading entry added
            pager.flow.collect(MappingCollector(TransformCollector(this), this@SearchViewModel))
        }.cachedIn(viewModelScope)
    val resultEvent = MutableLiveData<Event<Boolean>>()
}
