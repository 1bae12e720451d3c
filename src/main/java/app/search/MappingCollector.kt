/*
 * Converts an untyped paging stream into product entries by casting each item to Category and
 * mapping it with toItem before passing the data downstream.
 */
package app.search

import androidx.paging.PagingData
import androidx.paging.map
import app.product.toItem
import app.product.SelectableProductEntry
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<PagingData<SelectableProductEntry>>,
    private val viewModel: SearchViewModel
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        // Any item that is not a Category throws ClassCastException here and ends the collection.
        downstream.emit(value.map { (it as Category).toItem(viewModel.authRepository) })
    }
}
