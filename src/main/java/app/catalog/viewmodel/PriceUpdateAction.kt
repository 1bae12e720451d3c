/*
 * Function object that launches updateProductPrice(id, price) in the view model's scope and
 * returns at once, without waiting for the update to finish.
 */
package app.catalog.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PriceUpdateAction(
    private val owner: ProductListFragment
) : (Long, Int) -> Unit {
    override fun invoke(id: Long, price: Int) {
        with(owner.viewModel) {
            viewModelScope.launch {
                updateProductPrice(id, price)
            }
        }
    }
}
