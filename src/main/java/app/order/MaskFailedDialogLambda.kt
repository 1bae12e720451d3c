/*
 * Shows the order-failed confirmation dialog over the quick order fragment when invoked with a
 * price and reason.
 */
package app.order

import android.app.AlertDialog
import com.garmevia.dralarix.R

class MaskFailedDialogLambda(private val fragment: QuickOrderDialogFragment) : (Double, String) -> Unit {
    /**
     * Price and reason are only captured by ReasonConfirmListener2 on the positive button; the
     * negative button gets DismissLoginHandler.
     */
    override fun invoke(price: Double, reason: String) {
        AlertDialog.Builder(this.fragment.requireContext())
            .setTitle(R.string.dialog_order_failed_confirm_title)
            .setMessage(R.string.dialog_order_failed_text)
            .setNegativeButton(R.string.cancel, DismissLoginHandler())
            .setPositiveButton(R.string.yes_mask_as_failed,
                ReasonConfirmListener2(this.fragment, price, reason)).show()
    }
}
