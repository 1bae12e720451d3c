/*
 * Keeps the host fragment's card payout view in step with a Boolean flow: shown on true, removed
 * from layout on false.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CardPayoutCollector(
    private val flow: Flow<Boolean>,
    private val host: OrderDetailFragment
) {
    suspend fun collectCardPayout() {
        // The call suspends until the flow completes, and a newer value cancels any unfinished
        // update.
        flow.collectLatest { isCardPayout ->
            host.binding.cardPayout.visibility = if (isCardPayout) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
