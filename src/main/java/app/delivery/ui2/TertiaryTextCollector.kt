/*
 * Writes each string from the flow into the fragment's tertiary text view. It does this by passing
 * an inner FlowCollector's emit to collectLatest.
 */
package app.delivery.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class TertiaryTextCollector(
    private val flow: Flow<String>,
    private val owner: OrderDeliveryFragment
) {
    class TertiaryTextUpdater(private val owner: OrderDeliveryFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            owner.binding.tertiaryText.text = value
        }
    }

    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collectLatest(TertiaryTextUpdater(owner)::emit)
    }
}
