package app.productedit

import app.di4.onSuccess

/**
 * Reloads the current product and selects the loaded one.
 */
class ProductSelectionLoader(
    private val viewModel: ProductEditViewModel,
) {
    suspend fun load() {
        // Throws with no product set; on failure nothing is selected.
        viewModel.repository.fetchProduct(viewModel.product!!.id).onSuccess { product ->
            viewModel.bindProduct(product)
        }
    }
}
