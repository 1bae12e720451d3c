/*
 * Prints the current order's receipts with printingState set to true for the duration, posting the
 * print-again error message keyed "receipt" for each failed print.
 */
package app.order

import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.CoroutineScope

class ReceiptPrintLambda(
    private val viewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // With no order loaded it returns before touching printingState, so no printing is
        // signalled.
        val order = viewModel.orderState.value ?: return
        viewModel.printingState.value = Event(true)

        // Each result pairs the print outcome with the receipt it belongs to.
        for ((success) in viewModel.printManager.buildReceipt(order)) {
            if (!success) {
                val errorMessage = viewModel.authRepository.getString(R.string.dialog_print_again_error_msg)
                viewModel.ticketMessageState.value = Event("receipt" to errorMessage)
            }
        }

        viewModel.printingState.value = Event(false)
    }
}
