package app.catalog.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VariantsUpdateAction(
    private val owner: ProductListFragment
) : (Long, List<Any>) -> Unit {
    override fun invoke(id: Long, variants: List<Any>) {
        with(owner.viewModel) {
            // Launched in viewModelScope, so the update outlives the fragment view and is
            // cancelled only when the view model is cleared.
            viewModelScope.launch {
                updateProductVariants(id, variants)
            }
        }
    }
}
