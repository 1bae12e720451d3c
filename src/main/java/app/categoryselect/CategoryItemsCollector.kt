/*
 * Marks each paged entry as selected when its id appears in the view model's selected list, then
 * forwards the transformed page data to the wrapped collector.
 */
package app.categoryselect

import androidx.paging.PagingData
import androidx.paging.map
import app.product.SelectableProductEntry
import kotlinx.coroutines.flow.FlowCollector

class CategoryItemsCollector(
    private val delegate: FlowCollector<PagingData<SelectableProductEntry>>,
    private val viewModel: CategorySelectViewModel
) : FlowCollector<PagingData<SelectableProductEntry>> {
    override suspend fun emit(value: PagingData<SelectableProductEntry>) {
        val mapped: PagingData<SelectableProductEntry> = value.map { item ->
            val entry = item as SelectableProductEntry.Item
            // Matches by id alone, so a selected item with id 7 marks any loaded entry with id 7.
            entry.copy(selected = viewModel.selected.map { sel -> sel.id }.contains(entry.id))
        }
        delegate.emit(mapped)
    }
}
