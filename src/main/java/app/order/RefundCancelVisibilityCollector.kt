/*
 * Shows or hides the quick-order dialog's cancel button from each emitted boolean; collectLatest
 * drops a pending update when a newer value arrives.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RefundCancelVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: QuickOrderDialogFragment
) {
    suspend fun collect() {
        flow.collectLatest { visible ->
            val b = fragment.binding
            b.cancelBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
