/*
 * Mirrors a string flow onto the text of the payout note's button.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonTextCollector(private val flow: Flow<String>, private val fragment: OrderDetailFragment) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collectLatest { data ->
            fragment.binding.payoutNote.setButtonText(data)
        }
    }
}
