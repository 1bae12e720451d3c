/*
 * Asks for confirmation before rejecting an order. Only the positive button passes the margin and
 * reason on to CancelReasonConfirmListener, while cancel just dismisses.
 */
package app.order

import android.app.AlertDialog
import app.core.parse.DialogDismissListener
import com.garmevia.dralarix.R

/**
 * Builds and shows the "reject order" confirmation dialog for [fragment].
 */
class RejectOrderDialog(private val fragment: QuickOrderDialogFragment) : (Double, String) -> Unit {
    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    override fun invoke(margin: Double, reason: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.dialog_reject_order_title)
            .setMessage(R.string.dialog_reject_order_text)
            .setNegativeButton(R.string.cancel, DialogDismissListener(1))
            .setPositiveButton(R.string.reject, CancelReasonConfirmListener(fragment, margin, reason))
            .show()
    }
}
