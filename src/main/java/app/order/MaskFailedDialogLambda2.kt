/*
 * Shows the order-failed confirmation dialog over the detail fragment when invoked with a reported
 * price and reason.
 */
package app.order

import android.app.AlertDialog
import com.garmevia.dralarix.R

class MaskFailedDialogLambda2(private val fragment: OrderDetailFragment) :
    (Double, String) -> Unit {
    /**
     * The positive button wraps CancelOrderClickListener, so confirming ends in the view model's
     * cancelOrder with this reason and price.
     */
    override fun invoke(priceReported: Double, reason: String) {
        AlertDialog.Builder(this.fragment.requireContext())
            .setTitle(R.string.dialog_order_failed_confirm_title)
            .setMessage(R.string.dialog_order_failed_text)
            .setNegativeButton(R.string.cancel, DismissRetryHandlerFour())
            .setPositiveButton(R.string.yes_mask_as_failed,
                CancelOrderClickListener(this.fragment, priceReported, reason)).show()
    }
}
