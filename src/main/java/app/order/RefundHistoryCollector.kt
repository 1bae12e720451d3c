/*
 * Feeds the dialog's ticket list into the refund adapter and shows the refund history section only
 * while that list has items.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.collectLatest

class RefundHistoryCollector(
    private val fragment: OrderRefundDialog
) {
    suspend fun collectRefundHistory() {
        // If viewModel or ticketList is null, nothing is collected and the function returns at
        // once.
        fragment.viewModel?.ticketList?.collectLatest { refundHistory ->
            fragment.refundAdapter.value.submitList(refundHistory)
            fragment.binding.refundHistory.visibility = if (refundHistory.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
