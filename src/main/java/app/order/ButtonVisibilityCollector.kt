/*
 * Mirrors a Boolean flow onto the visibility of the payout note's button.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: OrderDetailFragment) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collectLatest { isVisible ->
            fragment.binding.payoutNote.setButtonVisible(isVisible)
        }
    }
}
