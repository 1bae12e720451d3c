/*
 * Saves the tables PDF with TablePdfSaver on the download repository's IO context, then sets the
 * result as an Event on tableLiveData, or posts the error message.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.withContext
import app.cart.TablePdfSaver

class LoadTablesCoroutine(
    private val viewModel: TableOrderViewModel
) {

    suspend fun run() {
        viewModel.startLoading()
        val res = withContext(viewModel.downloadRepository.ioContext) {
            TablePdfSaver(viewModel.downloadRepository).savePdf()
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
        res.onSuccess {
            viewModel.tableLiveData.value = Event(it)
        }
        viewModel.stopLoading()
    }
}
