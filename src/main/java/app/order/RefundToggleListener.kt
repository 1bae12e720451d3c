package app.order

import android.view.View
import android.widget.CompoundButton
import app.order.CancelReasonDialogFragment.ReasonDialogMode
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods

class RefundToggleListener(
    private val dialog: CancelReasonDialogFragment, private val paymentMethod: String,
    private val action: ReasonDialogMode
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both refund fields show only while the toggle is on; the note below also stays visible
        // for DRALARIX_PAY.
        dialog.binding.refundAmount.visibility = if (isChecked) View.VISIBLE else View.GONE
        dialog.binding.availableForRefund.visibility = if (isChecked) View.VISIBLE else View.GONE
        dialog.binding.refundNote.visibility =
            if (!isChecked && paymentMethod != PaymentMethods.DRALARIX_PAY) View.GONE else View.VISIBLE
        // Label rule matches the note: unchecked and not DRALARIX_PAY gives the plain action
        // label, otherwise the refund variant.
        dialog.binding.actionBtn.setText(when (action) {
            ReasonDialogMode.CANCEL -> {
                if (!isChecked && paymentMethod != PaymentMethods.DRALARIX_PAY)
                    R.string.cancel else R.string.refund_and_cancel_btn
            }
            ReasonDialogMode.MARK_AS_FAILED -> {
                if (!isChecked && paymentMethod != PaymentMethods.DRALARIX_PAY)
                    R.string.mark_as_failed_btn else R.string.mark_as_failed_and_refund_btn
            }
            ReasonDialogMode.REJECT -> {
                if (!isChecked && paymentMethod != PaymentMethods.DRALARIX_PAY)
                    R.string.reject else R.string.reject_and_cancel_btn
            }
        })
        // Clears any refund amount error once the field is hidden, so it does not remain when
        // shown again.
        if (!isChecked)
            dialog.binding.refundAmount.error = ""
    }
}
