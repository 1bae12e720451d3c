/*
 * Shows a cancel-order confirmation dialog over the detail fragment each time it is invoked with a
 * price and reason.
 */
package app.order

import android.app.AlertDialog
import com.garmevia.dralarix.R

class CancelOrderLambda(private val fragment: OrderDetailFragment) :
    (Double, String) -> Unit {
    /**
     * Nothing is cancelled here; price and reason are only handed to ReasonConfirmListener, which
     * acts if the positive button is pressed.
     */
    override fun invoke(price: Double, reason: String) {
        AlertDialog.Builder(this.fragment.requireContext())
            .setTitle(R.string.dialog_cancel_order_title)
            .setMessage(R.string.dialog_cancel_order_desc)
            .setNegativeButton(R.string.cancel, DismissRetryHandlerTwo())
            .setPositiveButton(R.string.yes_cancel_order,
                ReasonConfirmListener(this.fragment, price, reason)).show()
    }
}
