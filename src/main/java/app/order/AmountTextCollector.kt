/*
 * Writes each amount string from the flow into the order detail amount text, dropping stale values
 * through collectLatest.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AmountTextCollector(
    private val flow: Flow<String>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { amount ->
            val b = fragment.binding
            b.amountText.text = amount
        }
    }
}
