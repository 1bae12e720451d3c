/*
 * Turns an Order result into an order item and publishes it, wrapped in an Event, through the view
 * model's order state.
 */
package app.customer2

import com.garmevia.dralarix.data.model.Order
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import app.di4.Event
import sh.ResultCallback

class OrderResultCallback(private val viewModel: CustomerDetailViewModel) : ResultCallback {
    override fun onResult(value: Any) {
        // Results of any other type are dropped.
        if (value is Order) {
            viewModel.orderItemState.value = Event(value.toOrderListItem().toOrderItem(viewModel.authRepository))
        }
    }
}
