/*
 * Each value emitted by the flow opens a cancel-mode reason dialog over the order detail fragment,
 * built from the fragment's current view model, with CancelOrderLambda as the refund callback.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CancelOrderFlowLambda(
    private val flow: Flow<Double>,
    private val fragment: OrderDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            val viewModel = fragment.viewModel

            CancelReasonDialogFragment.newInstance(
                mode = CancelReasonDialogFragment.ReasonDialogMode.CANCEL,
                viewModel = viewModel,
                onRefund = CancelOrderLambda(fragment)
            ).show(fragment.childFragmentManager, null)
        }
    }
}
