/*
 * Checks the typed refund amount against the order total and, when valid, asks for confirmation
 * before handing it to DialogClickListener.
 */
package app.order

import android.app.AlertDialog
import android.view.View
import app.base.ViewUtils
import app.base.inputText
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.databinding.DialogOrderRefundBinding
import org.koin.core.context.GlobalContext

class RefundSubmitClickListener(private val binding: DialogOrderRefundBinding, private val viewModel: OrderViewModel, private val fragment: OrderRefundDialog) : View.OnClickListener {
  override fun onClick(view: View) {
    // Empty or unparsable input becomes 0.0, which the next check rejects.
    val sum = try { binding.refundAmount.inputText().toDouble() } catch (ex: Throwable) { 0.0 }
    // With a total of 50.0, entries of 60.0 or 0.0 show the error, while 50.0 passes because the
    // comparison is strict.
    if (sum > viewModel.totalAmount.value || sum == 0.0) {
      binding.refundAmount.setError(fragment.getString(R.string.cancel_order_refund_more_sum_error))
      return
    }
    AlertDialog.Builder(fragment.context)
      .setMessage(String.format(fragment.getString(R.string.refund_order_confirm_text), ViewUtils.formatPrice(sum, GlobalContext.get().get<Currency>())))
      .setNegativeButton(R.string.cancel, DismissSettingsHandler())
      .setPositiveButton(R.string.refund, DialogClickListener(fragment, sum))
      .show()
  }
}
