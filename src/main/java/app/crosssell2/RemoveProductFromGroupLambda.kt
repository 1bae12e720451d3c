/*
 * Fetches the latest version of a product inside a loading span and, on success, navigates to the
 * destination productUpdate builds from it with no extra arguments.
 */
package app.crosssell2

import app.di4.onSuccess
import com.garmevia.dralarix.data.model.ProductMini

class RemoveProductFromGroupLambda(
    private val viewModel: CrossSellGroupViewModel,
    private val product: ProductMini
) {
    suspend fun invoke() {
        viewModel.startLoading()
        val result = viewModel.productRepo.fetchProduct(product.id)
        result.onSuccess {updatedProduct ->
            viewModel.productRepository.navigateTo(viewModel.userRepository.products.productUpdate(updatedProduct, emptyMap<String, Any>()))
        }
        viewModel.stopLoading()
    }
}
