/*
 * Holds the category, the selected product ids and the search query, and turns the query into a
 * paged, cached list of entries. Each new query builds a fresh Pager, and its paging source is
 * kept in source so successInsert can reload it.
 */
package app.product.select

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.paging.ProductPagingSource
import app.paging.ProductRepository
import app.product.ProductListEntry
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

class ProductsViewModel constructor(
    val category: Category?,
    val repository: ProductRepository,
) : AppViewModel() {
    val selectedIds = ArrayList<Long>()
    val itemIds = ArrayList<Product>()
    val query = MutableStateFlow("")
    /** The paging source of the list on screen; invalidating it reloads the list. */
    var source: ProductPagingSource? = null
    val pagedProducts: Flow<PagingData<ProductListEntry>> =
            query.transformLatest<String, PagingData<ProductListEntry>> { text ->
                val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
                // Pager calls this again on each invalidation, so source tracks the newest paging
                // source.
                val sourceFactory = { ProductPagingSource(repository, text, category?.id).also { source = it } }
                val fetcher = Pager(pagingConfig, null, sourceFactory)
                fetcher.flow.collect(PagingDataCollector(this, this@ProductsViewModel))
            }.cachedIn(viewModelScope)
    val hasCategory = MutableStateFlow(category != null)

    /** A product was added: load the list again so it shows up. */
    fun successInsert() {
        // Does nothing until a paging source has been created.
        source?.invalidate()
    }
}
