/*
 * For each amount emitted, opens a reject-mode CancelReasonDialogFragment whose callback rejects
 * the order with the given reason.
 */
package app.order

import android.os.Bundle
import app.order.CancelReasonDialogFragment.ReasonDialogMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RejectDialogCollector(
    private val fragment: OrderDetailFragment,
    private val f: Flow<Double>
) {
    suspend fun collect()
            = f.collectLatest {
        val dlg = CancelReasonDialogFragment.newInstance(ReasonDialogMode.REJECT, fragment.viewModel) { reason ->
            fragment.viewModel.rejectOrder(reason) {
                // When rejectOrder's callback runs, CLOSE_DETAIL is reported to the listener; if
                // listener is null, nothing is sent.
                fragment.listener?.onFragmentResult(
                    OrderDetailFragment::class.java.simpleName,
                    Bundle(),
                    CLOSE_DETAIL
                )
            }
        }
        dlg.show(fragment.childFragmentManager, null)
    }
}
