/*
 * Shows the refund switch on true and removes it from the layout with GONE on false.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector

class RefundSwitchVisibilityCollector(
    private val fragment: CancelReasonDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.refundSwitch.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
    }

}
