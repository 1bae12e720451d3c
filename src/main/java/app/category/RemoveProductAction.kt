/*
 * Removes one product from the edited category's state.
 */
package app.category

import com.garmevia.dralarix.data.model.ProductMini

class RemoveProductAction(
    private val fragment: CategoryEditFragment,
    private val product: ProductMini,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val category = viewModel.categoryState.value
        viewModel.categoryState.value =
            category.copy(products = category.products?.toMutableList()?.apply { remove(product) })
    }
}
