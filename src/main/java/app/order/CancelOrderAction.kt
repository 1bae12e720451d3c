/*
 * Shows a confirmation dialog before cancelling an order from the quick order dialog. Only the
 * positive button passes the Double and the reason to MaskFailedClickListener, and the negative
 * button has no listener.
 */
package app.order

import android.app.AlertDialog
import com.garmevia.dralarix.R

class CancelOrderAction(
    private val fragment: QuickOrderDialogFragment
) : Function2<Double, String, Unit> {

    override fun invoke(p1: Double, reason: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.dialog_cancel_order_title)
            .setMessage(R.string.dialog_cancel_order_desc)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.yes_cancel_order, MaskFailedClickListener(fragment, p1, reason))
            .show()
    }
}
