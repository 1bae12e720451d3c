package app.product.select

import a5.a2_2
import a5.b2_2
import a5.d2_2
import a5.e1_2
import a5.f2_2
import a5.j3_2
import a5.l_2
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.paging.ProductPagingSource
import app.paging.ProductRepository
import app.product.ProductListEntry
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

class ProductsViewModel constructor(
    val category: Category?,
    val repository: ProductRepository,
) : AppViewModel() {
    val selectedIds = ArrayList<Long>()
    val itemIds = ArrayList<Long>()
    val query = MutableStateFlow("")
    val pagedProducts: Flow<f2_2<ProductListEntry>> =
        l_2.a(
            query.transformLatest<String, f2_2<ProductListEntry>> { text ->
                val pagingConfig = d2_2(20, 20, 50)
                // Each query builds a new source; a null category passes a null id.
                val sourceFactory = { ProductPagingSource(repository, text, category?.id, 4) }
                // Suspending factories are used directly, plain ones get wrapped.
                val fetcher =
                    e1_2(
                        if (sourceFactory is j3_2<*, *>) a2_2(sourceFactory) else b2_2(sourceFactory, null),
                        null,
                        pagingConfig,
                    )
                fetcher.f.collect(PagingDataCollector(this, this@ProductsViewModel))
            },
            viewModelScope,
        )
    /**
     * True only when the model was created with a category.
     */
    val hasCategory = MutableStateFlow(category != null)
}
