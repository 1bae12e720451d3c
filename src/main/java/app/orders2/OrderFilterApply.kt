/*
 * Hands the status, possibly null, to the order list source as its filter type with forceReset
 * set.
 */
package app.orders2

import app.order.model.OrderProductStatus

class OrderFilterApply(
    private val viewModel: OrderListViewModel,
    private val request: OrderProductStatus?,
) {
    suspend fun applyFilter() {
        viewModel.orderListSource.applyFilterType(
            filterType = request,
            forceReset = true,
        )
    }
}
