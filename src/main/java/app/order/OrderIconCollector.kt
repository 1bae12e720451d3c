/*
 * Coroutine body that collects icon values from the flow and sets each one on the detail
 * fragment's payout note.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class OrderIconCollector(private val flow: Flow<Int>,
    private val fragment: OrderDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the launching scope is cancelled.
        this.flow.collect({ value:
                Int ->
            fragment.binding.payoutNote.setIcon(value) })
    }
}
