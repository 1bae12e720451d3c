/*
 * Deletes the view model's printer through the print service, sending the returned data for
 * printer_list_refresh and clearing data on success, or posting the error message on failure.
 */
package app.settings.flow

import app.di4.onFailure
import app.di4.onSuccess

class PrinterRefreshRoutine(private val viewModel: PrinterViewModel) {
    suspend fun refresh() {
        viewModel.startLoading()
        val printer = viewModel.printer
        // With no printer, only the loading state toggles.
        if (printer != null) {
            val result = viewModel.printerService.deletePrinter(printer)
            result.onSuccess { data ->
                viewModel.productRepository.sendResult("printer_list_refresh", data)
                viewModel.clearData()
            }
            result.onFailure { error -> viewModel.postError(error.message) }
        }
        viewModel.stopLoading()
    }
}
