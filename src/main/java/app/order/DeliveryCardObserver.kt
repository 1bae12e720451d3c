/*
 * Shows or hides the delivery card for each boolean the flow emits, and suspends for as long as
 * the flow keeps emitting.
 */
package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DeliveryCardObserver(
    private val flow: Flow<Boolean>,
    private val orderFragment: OrderDetailFragment,
) {

    suspend fun observe() {
        flow.collectLatest { visible ->
            orderFragment.binding.cardDelivery.isVisible = visible
        }
    }
}
