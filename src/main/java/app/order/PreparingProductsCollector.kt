/*
 * For an order that is not cancellable, passes the ids of its products in PREPARING status to the
 * view model.
 */
package app.order

import app.order.model.OrderProductGroup
import app.order.model.OrderProductStatus

class PreparingProductsCollector(
    private val viewModel: OrderDetailViewModel,
    private val order: OrderProductGroup,
) {

    suspend fun collectPreparing() {
        if (!viewModel.isCancellable()) {
            val ids = order.products
                .filter { s -> s.status == OrderProductStatus.PREPARING }
                .map { s -> s.id }
            // If no product is preparing, an empty list is still passed.
            viewModel.updateItems(ids)
        }
    }
}
