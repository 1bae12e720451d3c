/*
 * Confirm-button handler that cancels the host's order with the reason and amount captured when it
 * was built.
 */
package app.order

import android.content.DialogInterface

class CancelReasonConfirmListener(
    private val host: QuickOrderDialogFragment,
    private val amount: Double,
    private val reason: String
) : DialogInterface.OnClickListener {

    /**
     * Which button was clicked is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        host.viewModel.cancelOrder(
            reason = reason,
            amount = amount
        )
        dialog.dismiss()
    }
}
