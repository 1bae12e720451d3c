/*
 * Acts as a factory for PayoutDetailFragment and as the toolbar listener of a
 * PaymentMethodFragment. The delete item opens a confirmation dialog. Cancel goes to
 * NegativeClickListener, and confirm goes to ReviewDialogConfirmListener, built with the fragment.
 * The confirm button is recoloured only after the dialog is shown. Every click returns true.
 */
package app.fragment.factory

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SbpPayout
import app.payment.config.NegativeClickListener
import app.payment.config.PaymentMethodFragment
import app.payment.config.ReviewDialogConfirmListener
import payout.detail.PayoutDetailFragment

class PayoutMenuHandler(
    val target: Any,
) : th.c_2, Toolbar.OnMenuItemClickListener {

    /**
     * Target plays a different role per interface: SbpPayout here, PaymentMethodFragment for menu
     * clicks.
     */
    override fun d(
        argument: Any?,
    ): Any = PayoutDetailFragment().apply {
        arguments = p3.c_2.b("payout" to (target as SbpPayout))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = (target as PaymentMethodFragment).run {
        when (item.itemId) {
            R.id.delete -> {
                // getButton comes after show because an AlertDialog creates its buttons only once
                // shown; called earlier it would return null and setTextColor would throw.
                val deleteButton = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.delete_payment_method_msg))
                    .setNegativeButton(
                        R.string.cancel,
                        NegativeClickListener(),
                    )
                    .setPositiveButton(
                        R.string.delete,
                        ReviewDialogConfirmListener(this),
                    )
                    .show()
                    .getButton(AlertDialog.BUTTON_POSITIVE)
                // The colour is resolved through ContextCompat against the fragment's context, so
                // it follows the current theme resources.
                val error = androidx.core.content.ContextCompat.getColor(
                    requireContext(),
                    R.color.error,
                )
                deleteButton.setTextColor(error)
            }
        }
        true
    }

}
