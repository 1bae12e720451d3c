/*
 * Mirrors a string flow onto the delivery provider text view of the order detail screen.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextFlowCollector2(private val flow: Flow<String>, private val fragment: OrderDetailFragment) {

    suspend fun collect() {
        flow.collectLatest { text ->
            fragment.binding.tvDeliveryProvider.setText(text)
        }
    }
}
