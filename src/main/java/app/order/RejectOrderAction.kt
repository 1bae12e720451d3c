/*
 * Asks the user to confirm rejecting an order. The reject button hands the Double and the reason
 * to RejectOrderClickListener, and the cancel button goes to a DismissRetryHandler rather than
 * having no listener.
 */
package app.order

import android.app.AlertDialog
import com.garmevia.dralarix.R

class RejectOrderAction(
    private val fragment: OrderDetailFragment
) : Function2<Double, String, Unit> {

    override fun invoke(p1: Double, reason: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.dialog_reject_order_title)
            .setMessage(R.string.dialog_reject_order_text)
            .setNegativeButton(R.string.cancel, DismissRetryHandler())
            .setPositiveButton(R.string.reject, RejectOrderClickListener(fragment, p1, reason))
            .show()
    }
}
