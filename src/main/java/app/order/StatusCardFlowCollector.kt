/*
 * Updates the payment status text and its icon card's colour from each status and colour pair the
 * flow emits.
 */
package app.order

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StatusCardFlowCollector(private val flow: Flow<Pair<String, Int>>, private val fragment: OrderDetailFragment) {
    suspend fun collect() {
        flow.collectLatest { (status, color) ->
            fragment.binding.paymentStatus.text = status
            // requireContext throws if the fragment is detached when a pair arrives.
            fragment.binding.paymentStatusIconColor.setCardBackgroundColor(ColorResolver.resolveColor(color, fragment.requireContext()))
        }
    }
}
