/*
 * Confirm-button handler that cancels the order with the reason and amount fixed when the listener
 * was built, then closes the dialog.
 */
package app.order

import android.content.DialogInterface

class ReasonConfirmListener(
    private val fragment: OrderDetailFragment,
    private val amount: Double,
    private val reason: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.cancelOrder(reason, amount)
        dialog.dismiss()
    }
}
