/*
 * Sends an order's current fulfillment status to the order repository, tagged "order_list", with
 * loading started before the call and stopped after the result is handled. On success the returned
 * order, converted to a list item and then to a row item, is published as a new selected-order
 * Event and its message is posted as info. On failure the error message is posted instead.
 */
package app.orders2

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.OrderRow
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import kotlinx.coroutines.CoroutineScope

class OrderItemLoader(
    private val viewModel: OrderListViewModel,
    private val orderItem: OrderRow.Item,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()
        viewModel.orderRepository.updateOrderStatus(orderItem.id, orderItem.orderListItem.fulfillmentStatus, "order_list")
            .onSuccess { (order, message) ->
                viewModel.selectedOrder.value = Event(order.toOrderListItem().toOrderItem(viewModel.authRepository))
                viewModel.postInfo(message)
            }.onFailure {
                viewModel.postError(it.message)
            }
        viewModel.stopLoading()
    }
}
