/*
 * Validates the cancel-reason dialog on click: a refund above the order total puts an error on the
 * amount field, otherwise a filled-in reason (from the other-reason field when isOtherReason is
 * set) goes with the amount to onRefund and the dialog closes.
 */
package app.order

import android.view.View
import app.base.inputText
import com.garmevia.dralarix.R
import kotlin.jvm.internal.Ref

class RefundClickListener(
    private val dialog: CancelReasonDialogFragment,
    private val viewModel: OrderDetailViewModel,
    private val isOtherReason: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Empty or non-numeric input counts as 0.0.
        val refunded = runCatching {
            dialog.binding.refundAmount.inputText().toDouble()
        }.getOrDefault(0.0)

        val totalAmount = viewModel.totalAmount.value

        if (refunded > totalAmount) {
            dialog.binding.refundAmount.error = dialog.getString(R.string.cancel_order_refund_more_sum_error)
        } else {
            val reason = (if (isOtherReason.element) {
                dialog.binding.tilReasonOther
            } else {
                dialog.binding.tilReason
            }).inputText()

            if (reason.isNotEmpty()) {
                dialog.onRefund?.invoke(refunded, reason)
                dialog.dismiss()
            }
        }
    }
}
