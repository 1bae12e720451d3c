package app.category

import androidx.lifecycle.viewModelScope
import app.fragment.factory.ScreenRegistry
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
            // Loading stops whether or not the media lookup succeeds.
            viewModel.startLoading()
            viewModel.mediaRepository.getProductMedia(product.id).onSuccess {
                // The screen opens only on success and is built from the current user id and the
                // product's media.
                viewModel.productRepository.openScreen(
                    ScreenRegistry.FinanceCardsScreen.create(
                        viewModel.userRepository.currentUserId(),
                        it
                    )
                )
            }
            viewModel.stopLoading()
        }
    }
}
