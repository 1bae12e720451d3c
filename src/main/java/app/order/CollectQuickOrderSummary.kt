/*
 * Writes each status text and colour from the summary flow into the quick order dialog's payment
 * label and icon card.
 */
package app.order

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CollectQuickOrderSummary(
    private val summary: Flow<Pair<String, Int>>,
    private val dialog: QuickOrderDialogFragment,
) {
    suspend fun collect() {
        this.summary.collectLatest { (summary, color) ->
            this.dialog.binding.paymentStatus.text = summary
            // The colour is resolved against the dialog's context, so this needs an attached
            // dialog.
            this.dialog.binding.paymentStatusIconColor.setCardBackgroundColor(ColorResolver.resolveColor(color, this.dialog.requireContext()))
        }
    }
}
