/*
 * Writes each string from the flow into the fragment's secondary text view. It does this by
 * passing an inner FlowCollector's emit to collectLatest.
 */
package app.delivery.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class SecondaryTextCollector(
    private val flow: Flow<String>,
    private val owner: OrderDeliveryFragment
) {
    class SecondaryTextUpdater(private val owner: OrderDeliveryFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            owner.binding.secondaryText.text = value
        }
    }

    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collectLatest(SecondaryTextUpdater(owner)::emit)
    }
}
