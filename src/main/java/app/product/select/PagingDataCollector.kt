package app.product.select

import a5.f2_2
import a5.r2_2
import app.product.ProductListEntry
import app.product.ToProductItem
import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.FlowCollector

// Maps each page of products to list items, marking the ones already selected.
class PagingDataCollector(
    private val downstream: FlowCollector<f2_2<ProductListEntry>>,
    private val viewModel: ProductsViewModel,
) : FlowCollector<f2_2<Product>> {
    /**
     * Selection is read at mapping time, so items already emitted keep the mark they had then.
     */
    override suspend fun emit(value: f2_2<Product>) {
        val mapped: f2_2<ProductListEntry> =
            r2_2.c(value) {
                // ToProductItem supplies every field of the entry except the selection flag.
                val item = ToProductItem(it)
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
