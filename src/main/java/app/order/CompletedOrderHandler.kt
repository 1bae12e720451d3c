package app.order

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order

/**
 * Marks an order as completed: publishes the updated order, flags the print pass and
 * shows the "completed" message.
 */
class CompletedOrderHandler(private val viewModel: OrderDetailViewModel) : (Order) -> Unit {
    override fun invoke(order: Order) {
        viewModel.orderState.value = order
        // Set on every completion, so each completed order asks for a print pass.
        viewModel.isPrintPending = true
        viewModel.showToast(viewModel.authRepository.getString(R.string.completed))
    }
}
