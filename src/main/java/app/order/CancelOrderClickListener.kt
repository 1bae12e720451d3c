/*
 * Dialog button handler: passes the held reason and reported price, in that order, to the detail
 * fragment view model's cancelOrder, then dismisses the dialog.
 */
package app.order

import android.content.DialogInterface

class CancelOrderClickListener(private val fragment: OrderDetailFragment,
    private val priceReported: Double,
    private val reason: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        this.fragment.viewModel.cancelOrder(this.reason, this.priceReported)
        dialog.dismiss()
    }
}
