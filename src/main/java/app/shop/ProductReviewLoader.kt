/*
 * Shows loading, fetches integrations and picks a reviews destination by whether the
 * PRODUCT_REVIEW extension is connected. Loading stops after the fetch, whatever its outcome,
 * since only success is handled.
 */
package app.shop

import com.garmevia.dralarix.data.model.Extension
import app.di4.onSuccess

class ProductReviewLoader(private val viewModel: ShopViewModel) {
    suspend fun load() {
        viewModel.startLoading()
        viewModel.setupDeliveryMethods.fetchIntegrations().onSuccess(ProductReviewConnectionObserver(viewModel))
        viewModel.stopLoading()
    }

    private class ProductReviewConnectionObserver(val viewModel: ShopViewModel) : (List<Extension>) -> Unit {
        override fun invoke(result: List<Extension>) {
            // With no extension of that name, nothing navigates; a connected one opens
            // extensionsReviewsList, otherwise extensionsReviews.
            result.find { it.name == "PRODUCT_REVIEW" }?.let {
                if (it.isConnected) {
                    viewModel.productRepository.navigateTo(viewModel.userRepository.store.extensions.reviews.extensionsReviewsList)
                } else {
                    viewModel.productRepository.navigateTo(viewModel.userRepository.store.extensions.reviews.extensionsReviews)
                }
            }
        }
    }
}
