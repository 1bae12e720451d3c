/*
 * No-argument callback that marks one listed product out of stock, reading the fragment's view
 * model only when invoked.
 */
package app.catalog.viewmodel

import androidx.lifecycle.viewModelScope
import app.product.ProductListEntry
import com.garmevia.dralarix.data.model.ProductStatus
import kotlinx.coroutines.launch

class ProductOutOfStockAction(
    private val owner: ProductListFragment,
    private val product: ProductListEntry.Item,
) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // This scope ties the update to the view model's lifetime.
        viewModel.viewModelScope.launch {
            viewModel.updateCombinationStatus(product, ProductStatus.OUT_OF_STOCK)
        }
    }
}
