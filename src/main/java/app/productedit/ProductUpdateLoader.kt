package app.productedit

import app.di4.onFailure
import app.di4.onSuccess

/**
 * Runs the product request for the current product while loading is shown,
 * reports success under the "update_products" key and posts the error otherwise.
 */
class ProductUpdateLoader(
    private val viewModel: ProductEditViewModel,
) {
    suspend fun load() {
        viewModel.startLoading()
        // Throws if no product is set.
        val productId = viewModel.product!!.id
        val updateRequest = viewModel.repository.deleteProduct(productId)
        updateRequest.onSuccess {
            viewModel.productRepository.sendResult("update_products", it)
            // Data is cleared only after the result has been sent.
            viewModel.clearData()
        }
        updateRequest.onFailure {
            viewModel.postError(it.message)
        }
        // Reached after either outcome, so loading stops on success and failure alike.
        viewModel.stopLoading()
    }
}
