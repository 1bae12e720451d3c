/*
 * Dialog button handler that cancels the order with its stored reason and amount, whichever button
 * was pressed, then dismisses the dialog.
 */
package app.order

import android.content.DialogInterface

class ReasonConfirmListener2(
    private val fragment: QuickOrderDialogFragment,
    private val amount: Double,
    private val reason: String,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        fragment.viewModel
            .cancelOrder(reason, amount)
        dialog.dismiss()
    }
}
