/*
 * Merges the form flows into the current printer, or into a new Printer when none is set, and
 * saves it between startLoading and stopLoading. On success it asks for the printer list to
 * refresh and clears the form; on failure it posts the error message. The accountNumber argument
 * is stored as the printer's title.
 */
package app.settings.flow

import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Printer

internal suspend fun PrinterViewModel.savePrinterSuspend(accountNumber: String) {
    startLoading()
    val currentPrinter = printer ?: Printer()
    val updatedPrinter = currentPrinter.copy(
        title = accountNumber,
        ipAddress = ipAddressFlow.value,
        port = portFlow.value.toIntOrNull(),
        printOrderTickets = printOrderTicketsFlow.value,
        printReceipts = printReceiptsFlow.value,
        categories = categoriesFlow.value,
        isAvailable = availableFlow.value
    )
    val result = printerService.savePrinter(updatedPrinter)
    result.onSuccess {
        productRepository.sendResult("printer_list_refresh", Unit)
        clearData()
    }
    result.onFailure {
        postError(it.message)
    }
    stopLoading()
}
