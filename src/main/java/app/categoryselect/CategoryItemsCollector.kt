package app.categoryselect

import androidx.paging.PagingData
import androidx.paging.map
import app.product.UICategory
import kotlinx.coroutines.flow.FlowCollector

class CategoryItemsCollector(
    private val delegate: FlowCollector<PagingData<UICategory>>,
    private val viewModel: CategorySelectViewModel
) : FlowCollector<PagingData<UICategory>> {
    override suspend fun emit(value: PagingData<UICategory>) {
        val mapped: PagingData<UICategory> = value.map { item ->
            val entry = item as UICategory.Item
            // The selected ids are rebuilt for each entry, so marking reflects the current
            // selection.
            entry.copy(selected = viewModel.selected.map { sel -> sel.id }.contains(entry.id))
        }
        delegate.emit(mapped)
    }
}
