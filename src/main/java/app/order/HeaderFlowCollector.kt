/*
 * Mirrors each emitted header string into the payout amount field; collect suspends until the flow
 * ends or is cancelled.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class HeaderFlowCollector(private val flow: Flow<String>, private val fragment: OrderDetailFragment) {
    suspend fun collect() {
        flow.collectLatest { header ->
            fragment.binding.tvPayoutAmount.setText(header)
        }
    }
}
