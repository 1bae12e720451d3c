/*
 * Re-sends the order's current fulfillment status to the repository during loading. It then stores
 * the returned order, posts the paired value as an event and flags a pending print, or it posts
 * the error.
 */
package app.order

import app.base.eventSource
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

class OrderDetailRefresher(private val viewModel: OrderViewModel) {

    suspend fun refresh() {
        viewModel.startLoading()
        viewModel.orderRepository
            .updateOrderStatus(
                orderId = viewModel.orderId,
                orderStatus = viewModel.orderState.value?.fulfillmentStatus.orEmpty(),
                triggeredFrom = "detail"
            )
            .onSuccess {
                viewModel.orderState.value = it.first
                viewModel.orderLiveData.eventSource().post(Event(it.second))
                viewModel.isPrintPending = true
                viewModel.isRefreshing.value = true
            }
            .onFailure {
                viewModel.postError(it.message)
                // Both outcomes set isRefreshing to true, so observers get the same signal either
                // way.
                viewModel.isRefreshing.value = true
            }
        viewModel.stopLoading()
    }
}
