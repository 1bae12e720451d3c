/*
 * Opens the mark-as-failed reason dialog as a child fragment on every emission; the emitted amount
 * itself is never read.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector

class FailureDialogCollector(private val host: OrderDetailFragment) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        val dialog = CancelReasonDialogFragment.newInstance(
            CancelReasonDialogFragment.ReasonDialogMode.MARK_AS_FAILED,
            host.viewModel,
            MaskFailedDialogLambda2(host)
        )
        dialog.show(host.childFragmentManager, null)
    }
}
