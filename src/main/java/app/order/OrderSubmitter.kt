/*
 * Coroutine body that runs a staff assistance action on the view model's current order and routes
 * the result back into the view model.
 */
package app.order

import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.StaffAssistance.AssistanceAction
import kotlinx.coroutines.CoroutineScope

class OrderSubmitter(private val viewModel: OrderViewModel,
    private val request: AssistanceAction) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action is sent by its value together with the view model's orderId.
        val result = this.viewModel.orderRepository.performOrderAction(this.request.value, this.viewModel.orderId)
        val new_order = result
        // Success replaces the whole order state with the returned order and flags printing as
        // pending.
        new_order.onSuccess { viewModel.orderState.value = it
            viewModel.isPrintPending = true }
        new_order.onFailure {
            // The failure message may be null.
            viewModel.postError(it.message) }
    }
}
