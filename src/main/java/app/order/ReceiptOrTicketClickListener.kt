/*
 * Dialog handler that starts a receipt print or reprints tickets, depending on the action string,
 * then dismisses the dialog.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReceiptOrTicketClickListener(
    private val action: String?,
    private val host: OrderDetailFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val isReceipt = action == "receipt"
        if (isReceipt) {
            host.viewModel.viewModelScope.launch {
                host.viewModel.receiptPrintManager()
            }
        } else if (action == "ticket") {
            host.viewModel.reprintTickets(null)
        }
        // Any other action, including null, reaches this line without starting anything.
        dialog.dismiss()
    }
}
