package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.withContext

class LoadTablesCoroutine(
    private val viewModel: TableOrderViewModel
) {

    suspend fun run() {
        viewModel.startLoading()
        // The file lookup runs on the settings IO context, off the caller's thread.
        val res = withContext(viewModel.settingsRepository.ioContext) {
            viewModel.settingsRepository.getTablesPdfFile()
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
        res.onSuccess {
            viewModel.tableLiveData.k(Event(it))
        }
        viewModel.stopLoading()
    }
}
