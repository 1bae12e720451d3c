/*
 * Shows the StoreFragment's delivery view while a Boolean flow emits true and sets it to GONE on
 * false.
 */
package app.di5

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DeliveryFlowCollector(
    private val flow: Flow<Boolean>,
    private val owner: StoreFragment
) {
    /**
     * Suspends until the flow completes or the coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collectLatest { visible ->
            owner.binding.delivery.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
