/*
 * Runs one export request for the view model's current export type on the IO dispatcher. It then
 * either publishes a matching success message as an Event in downloadResult or passes the
 * failure's message to postError.
 */
package export

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.DateRange
import com.garmevia.dralarix.R
import export.ExportContract.ExportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportJob(private val viewModel: ExportViewModel, private val target: DateRange, private val exportType: String) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            when (viewModel.exportType) {
                ExportType.ORDERS -> viewModel.exportRepository.filterOrders(target.getDateRangeParam(), exportType)
                // Receipts pass "all" when getDateRangeParam returns null, while the other two
                // types pass the null through.
                ExportType.RECEIPTS -> viewModel.exportRepository.updateOrderNote(target.getDateRangeParam() ?: "all", exportType)
                ExportType.CUSTOMERS -> viewModel.tracker.exportCustomers(target.getDateRangeParam(), exportType)
            }
        }
        result.onSuccess {
            // The message is chosen by reading viewModel.exportType again, not from the
            // constructor's exportType string, which only goes to the repository calls.
            viewModel.downloadResult.value = Event(when (viewModel.exportType) {
                ExportType.ORDERS -> viewModel.authRepository.getString(R.string.order_exported_message)
                ExportType.CUSTOMERS -> viewModel.authRepository.getString(R.string.customers_exported_message)
                ExportType.RECEIPTS -> viewModel.authRepository.getString(R.string.receipts_exported_message)
            });
        }.onFailure {
            viewModel.postError(it.message)
        }
    }
}
