/*
 * Each value emitted by the flow opens a reject-mode reason dialog over the quick order fragment,
 * built from its current view model, with RejectOrderDialog handling the confirmed refund and
 * reason.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RejectFlowLambda(
    private val flow: Flow<Double>,
    private val fragment: QuickOrderDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            val viewModel = fragment.viewModel

            CancelReasonDialogFragment.newInstance(
                mode = CancelReasonDialogFragment.ReasonDialogMode.REJECT,
                viewModel = viewModel,
                onRefund = RejectOrderDialog(fragment)
            ).show(fragment.childFragmentManager, null)
        }
    }
}
