/*
 * Sends the selected ids to the repository as a bulk update for the view model's category, then
 * reports the result and clears data on success.
 */
package app.product.select

import app.di4.onFailure
import app.di4.onSuccess

class ProductSyncAction(
    private val viewModel: ProductsViewModel,
) {
    suspend fun run() {
        viewModel.startLoading()
        // Precondition: category must be non-null, or the !! throws.
        val categoryId = viewModel.category!!.id
        val selectedIds = viewModel.selectedIds
        val result = viewModel.repository.updateProductsBulk(
            categoryId,
            selectedIds,
        )
        result.onSuccess {
            viewModel.productRepository.sendResult("update_products", it)
            viewModel.clearData()
        }
        result.onFailure {
            viewModel.postInfo(it.message)
        }
        viewModel.stopLoading()
    }
}
