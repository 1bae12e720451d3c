/*
 * Pushes every Int from the flow into the fragment's color view. It does this by passing an inner
 * FlowCollector's emit to collectLatest.
 */
package app.delivery.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class ColorFlowCollector(
    private val flow: Flow<Int>,
    private val owner: OrderDeliveryFragment
) {
    class ColorUpdater(private val owner: OrderDeliveryFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            owner.binding.colorView.setColor(value)
        }
    }

    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collectLatest(ColorUpdater(owner)::emit)
    }
}
