/*
 * No-argument callback that sets one listed product's status to hidden through the owning
 * fragment's view model.
 */
package app.catalog.viewmodel

import androidx.lifecycle.viewModelScope
import app.product.ProductListEntry
import com.garmevia.dralarix.data.model.ProductStatus
import kotlinx.coroutines.launch

class ProductHiddenAction(
    private val owner: ProductListFragment,
    private val product: ProductListEntry.Item,
) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.updateCombinationStatus(product, ProductStatus.HIDDEN)
        }
    }
}
