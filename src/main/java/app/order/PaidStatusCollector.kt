/*
 * Keeps the host fragment's mark-as-paid view in step with a Boolean flow, showing it on true and
 * removing it from layout on false.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PaidStatusCollector(
    private val flow: Flow<Boolean>,
    private val host: OrderDetailFragment
) {
    suspend fun collectPaidStatus() {
        flow.collectLatest { isPaid ->
            host.binding.markAsPaid.visibility = if (isPaid) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
