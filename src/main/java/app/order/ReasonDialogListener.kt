/*
 * On a click, asks the view model to cancel the order with the stored reason and amount, then
 * dismisses the dialog.
 */
package app.order

import android.content.DialogInterface

class ReasonDialogListener(
    private val fragment: OrderDetailFragment,
    private val amount: Double,
    private val reason: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.cancelOrder(reason, amount)
        dialog.dismiss()
    }
}
