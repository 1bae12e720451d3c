/*
 * Receives untyped results through ResultCallback and, for an Order, converts it to a list item
 * and then an order item before publishing it as the selected order.
 */
package app.orders2

import sh.ResultCallback
import app.di4.Event
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import com.garmevia.dralarix.data.model.Order

class OrderResultHandler(
    private val viewModel: OrderListViewModel,
) : ResultCallback {
    override fun onResult(result: Any) {
        // Results other than an order are ignored
        (result as? Order)?.let {
            viewModel.selectedOrder.value = Event(
                it
                    .toOrderListItem()
                    .toOrderItem(viewModel.authRepository),
            )
        }
    }
}
