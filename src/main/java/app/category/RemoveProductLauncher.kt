/*
 * Fetches the full product behind a mini entry and, on success, navigates to its update screen,
 * with the view model's loading state shown throughout.
 */
package app.category

import androidx.lifecycle.viewModelScope
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.ProductMini
import kotlinx.coroutines.launch

class RemoveProductLauncher(
    private val fragment: CategoryEditFragment,
    private val product: ProductMini,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.startLoading()
            viewModel.mediaRepository.fetchProduct(product.id).onSuccess {
                // The product's edit screen opens only once the full product has loaded.
                viewModel.productRepository.navigateTo(
                    viewModel.userRepository.products.productUpdate(
                        it,
                        emptyMap<String, Any>()
                    )
                )
            }
            // Loading stops whether or not the fetch succeeded.
            viewModel.stopLoading()
        }
    }
}
