/*
 * Shows each emitted cancel reason in the quick order dialog and hides the view when the text is
 * blank. collect suspends until the flow ends.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CancelReasonCollector2(
    private val reasonFlow: Flow<String>,
    private val fragment: QuickOrderDialogFragment
) {

    suspend fun collect() {
        reasonFlow.collectLatest { reason ->
            fragment.binding.cancelReason.text = reason
            fragment.binding.cancelReason.visibility =
                if (reason.isNotBlank()) View.VISIBLE else View.GONE
        }
    }
}
