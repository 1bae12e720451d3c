/*
 * Each value from the flow opens the reason dialog in CANCEL mode, wired to CancelOrderAction; the
 * Double value itself is never read.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OrderCancelFlowCollector(private val flow: Flow<Double>, private val fragment: QuickOrderDialogFragment) {
  suspend fun run() {
    flow.collectLatest {
      // The dialog is shown on the child fragment manager without a tag.
      CancelReasonDialogFragment.create(CancelReasonDialogFragment.ReasonDialogMode.CANCEL, fragment.viewModel, CancelOrderAction(fragment)).show(fragment.childFragmentManager, null)
    }
  }
}
