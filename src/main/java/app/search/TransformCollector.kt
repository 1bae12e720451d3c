/*
 * Adds SelectableProductEntry.Loading as a header item to each PagingData before sending it
 * downstream, so the Loading entry sits before the first product.
 */
package app.search

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.product.SelectableProductEntry
import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(private val downstream: FlowCollector<PagingData<SelectableProductEntry>>) : FlowCollector<PagingData<SelectableProductEntry>> {
    override suspend fun emit(value: PagingData<SelectableProductEntry>) {
        downstream.emit(value.insertHeaderItem(item = SelectableProductEntry.Loading))
    }
}
