package app.fragment.factory

import android.app.AlertDialog
import android.util.Log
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
) : th.c_2, Toolbar.OnMenuItemClickListener, wp.a_2.a_3 {

    /**
     * Target plays a different role per interface: SbpPayout here, PaymentMethodFragment for menu
     * clicks, bp.c_2 in a().
     */
    override fun d(
        argument: Any?,
    ): Any = PayoutDetailFragment().apply {
        arguments = p3.c_2.b("payout" to (target as SbpPayout))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = (target as PaymentMethodFragment).run {
        when (item.itemId) {
            R.id.delete -> {
                // getButton is called after show() because an AlertDialog's buttons do not exist
                // until it has been shown.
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
                val error = h3.a_2.b_2.a(
                    requireContext(),
                    R.color.error,
                )
                // The positive button is recolored only after the dialog is visible.
                deleteButton.setTextColor(error)
            }
        }
        // Returns true for every item, so the click is consumed even for ids other than delete.
        true
    }

    override fun a(provider: wp.b_2) {
        // Route the newly-available native component into the proxy.
        val proxy = target as bp.c_2
        // Level 3 is Log.DEBUG; the message is written only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as bp.a_2
        proxy.b.set(component)
    }
}
