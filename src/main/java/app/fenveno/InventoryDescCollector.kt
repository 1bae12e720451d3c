/*
 * Maps each Inventory value to a display string and emits it to the wrapped collector.
 */
package app.fenveno

import app.product.Inventory
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.FlowCollector

internal class InventoryDescCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: VariantEditViewModel
) : FlowCollector<Inventory> {

    override suspend fun emit(value: Inventory) {
        // A positive stock count selects the plural string for that count, so 3 picks the form for
        // 3. Zero or a negative count falls back to the generic inventory description.
        collector.emit(if (value.stockQuantity > 0) {
            viewModel.authRepository.getQuantityString(R.plurals.items, value.stockQuantity)
        } else {
            viewModel.authRepository.getString(R.string.edit_product_inventory_desc)
        })
    }
}
