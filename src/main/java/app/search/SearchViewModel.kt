package app.search

import a5.a
import a5.a2_2
import a5.b2_2
import a5.d2_2
import a5.e1_2
import a5.f2_2
import a5.j3_2
import androidx.lifecycle.v0_2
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
     * transformLatest cancels the previous query's collection when queryState changes, so only the
     * newest query emits. The initial empty query also runs, and repeating an equal query does not
     * restart.
     */
    val resultFlow: Flow<f2_2<SelectableProductEntry>> =
        queryState.transformLatest { queryString ->
            val config = d2_2(20, 20, 50)
            // Each factory call builds a fresh source bound to this queryString.
            val sourceFactory = { CategoryPagingSource(repository, queryString, NoOpIntConsumer.instance) }
            val pager = e1_2(if (sourceFactory is j3_2) a2_2(sourceFactory) else b2_2(sourceFactory, null), null, config)
            // Each page is first mapped to product entries, then gets the loading entry added
            pager.f.collect(MappingCollector(TransformCollector(this), this@SearchViewModel))
        }.a(androidx.lifecycle.a2_2.f(this))
    val resultEvent = v0_2<Event<Boolean>>()
}
