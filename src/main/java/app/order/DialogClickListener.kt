/*
 * Handles a click on the refund dialog by passing a fixed amount to its optional callback and then
 * dismissing it.
 */
package app.order

import android.content.DialogInterface

internal class DialogClickListener(
    private val dialog: OrderRefundDialog,
    private val amount: Double,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.onAmountChanged?.invoke(amount)
        dialog.dismiss()
        dialogInterface.dismiss()
    }
}
