/*
 * Launches updateProductVariants(id, variants) in the view model's scope and returns immediately;
 * the job lives as long as the view model, not the fragment's view.
 */
package app.catalog.viewmodel

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.ProductCombination
import kotlinx.coroutines.launch

internal class VariantsUpdateAction(
    private val owner: ProductListFragment
) : (Long, List<ProductCombination>) -> Unit {
    override fun invoke(id: Long, variants: List<ProductCombination>) {
        with(owner.viewModel) {
            viewModelScope.launch {
                updateProductVariants(id, variants)
            }
        }
    }
}
