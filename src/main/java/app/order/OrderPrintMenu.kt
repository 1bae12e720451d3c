package app.order

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The order detail's print menu: print the receipt on the receipt printers, or the order tickets
 * again on the ticket printers, each shown while such a printer is on; a failed print asks to
 * print again (ErrorDialogCollector2), and the print dialog shows while printing.
 */
internal fun OrderDetailFragment.bindPrintMenu() {
    binding.toolbar.inflateMenu(R.menu.menu_order_print)
    binding.toolbar.menu.findItem(R.id.print_receipt).setOnMenuItemClickListener {
        viewModel.viewModelScope.launch { viewModel.receiptPrintManager() }
        true
    }
    binding.toolbar.menu.findItem(R.id.print_order_ticket).setOnMenuItemClickListener {
        viewModel.reprintTickets(null)
        true
    }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { ReceiptMenuBinder(viewModel.canPrintReceipt, this@bindPrintMenu).bind() }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { PrintMenuFlowCollector(viewModel.canReprintTicket, this@bindPrintMenu).run() }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { ErrorDialogCollector2(this@bindPrintMenu, viewModel.ticketMessageState.filterNotNull())() }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { ProgressVisibilityCollector2(this@bindPrintMenu, viewModel.printingState.filterNotNull())() }
}
