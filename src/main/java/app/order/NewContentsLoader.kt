/*
 * Coroutine body that marks the current order delivered when it has newly added contents, then
 * flags printing and reloads history.
 */
package app.order

import app.di4.onSuccess
import kotlinx.coroutines.CoroutineScope

class NewContentsLoader(private val viewModel: OrderViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null order state ends the call with no repository request.
        val currentState = this.viewModel.orderState.value ?: return
        // Zero or negative counts skip the request, so an order with nothing new is never marked
        // delivered.
        if (currentState.newlyAddedContents > 0) {
            val result = this.viewModel.orderRepository.markOrderDelivered(currentState.id)
            result.onSuccess {
                // The print flag is set before the history reload starts.
                viewModel.isPrintPending = true
                this.viewModel.loadOrderHistory()
            }
        }
    }
}
