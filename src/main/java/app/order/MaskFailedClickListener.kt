/*
 * Quick order dialog button handler: calls the fragment view model's cancelOrder with reason
 * first, then price, and dismisses the dialog.
 */
package app.order

import android.content.DialogInterface

class MaskFailedClickListener(private val fragment: QuickOrderDialogFragment,
    private val price: Double,
    private val reason: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        this.fragment.viewModel.cancelOrder(this.reason, this.price)
        dialog.dismiss()
    }
}
