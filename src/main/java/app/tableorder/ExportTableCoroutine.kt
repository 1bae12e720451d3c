/*
 * Saves a table's QR code as a file through the download repository on its IO context, then
 * publishes the table name with the save result to the view model's table-name event.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.TableOrdering
import kotlinx.coroutines.withContext
import app.cart.SaveFileCoroutine

class ExportTableCoroutine(
    private val viewModel: TableOrderViewModel,
    private val pdfExport: Boolean,
    private val tableInfo: TableOrdering.Table
) {

    suspend fun run() {
        viewModel.startLoading()
        // A true pdfExport gives a pdf file, and false gives png.
        val extension = if (pdfExport) "pdf" else "png"
        val tableName = tableInfo.name
        val qrCode = tableInfo.code
        val res = withContext(viewModel.downloadRepository.ioContext) {
            SaveFileCoroutine(viewModel.downloadRepository,
                tableName,
                extension,
                qrCode
            )()
        }
        // Success wraps a Pair of the table name and saved result; failure posts the message
        // instead, and loading stops either way.
        res.onSuccess {
            viewModel.tableNameLiveData.setValue(
                Event(Pair(tableInfo.name, it))
            )
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
