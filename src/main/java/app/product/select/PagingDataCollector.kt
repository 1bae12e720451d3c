/*
 * Turns each PagingData of raw values into PagingData of ProductListEntry.Item and passes it
 * downstream. ProductsViewModel collects its pager flow with this class, and the view model's
 * selectedIds sets each item's selection flag.
 */
package app.product.select

import androidx.paging.PagingData
import androidx.paging.map
import app.product.ProductListEntry
import app.product.toProductItem
import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.FlowCollector

// Maps each page of products to list items, marking the ones already selected.
class PagingDataCollector(
    private val downstream: FlowCollector<PagingData<ProductListEntry>>,
    private val viewModel: ProductsViewModel,
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        // Every element is cast to Product, so a page holding anything else throws
        // ClassCastException.
        val mapped: PagingData<ProductListEntry> =
            value.map { page ->
                val it = page as Product
                val item = it.toProductItem()
                // The last argument is true when the product's id is in viewModel.selectedIds,
                // which is a linear search of that list.
                ProductListEntry.Item(
                    item.id,
                    item.name,
                    item.hasSalePrice,
                    item.price,
                    item.oldPrice,
                    item.status,
                    item.imageUrl,
                    item.product,
                    item.shareLink,
                    item.manageStock,
                    item.itemsCount,
                    viewModel.selectedIds.contains(it.id),
                )
            }
        downstream.emit(mapped)
    }
}
