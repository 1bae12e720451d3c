/*
 * Sends the cart's product combinations to the repository through the view model. On success it
 * publishes the mapped product as a one-shot event and refreshes the products. On failure it posts
 * the error message.
 */
package app.catalog.viewmodel

import app.di4.onFailure
import app.di4.onSuccess
import app.product.ProductMapper
import com.garmevia.dralarix.data.model.ProductCombination

class ApplyDeliveryOptions(
    private val viewModel: ProductFilterViewModel,
    private val cartId: Long,
    private val combinations: List<ProductCombination>
) {
    suspend fun execute() {
        viewModel.repository.updateCombinations(cartId, combinations).let {
            it.onSuccess {
                viewModel.productResult.value =
                    app.di4.Event(ProductMapper.toProductItem(it))
                viewModel.refreshProducts()
            }
            it.onFailure { error ->
                viewModel.postError(error.message)
            }
        }
    }
}
