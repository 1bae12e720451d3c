/*
 * Deletes one table by its code through the shop repository, but only when the view model reports
 * that tables exist; otherwise it raises the multiple-tables event. Loading is started and stopped
 * around either path.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.analytics.AnalyticsEvent
import app.di4.Event
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.TableOrdering
import app.analytics.Analytics as AnalyticsHelper
import kotlinx.coroutines.withContext

class DeleteTableCoroutine(
    private val viewModel: TableOrderViewModel,
    private val tableInfo: TableOrdering.Table
) {

    suspend fun run() {
        viewModel.startLoading()
        if (viewModel.hasTablesLiveData.value == true) {
            // Measured before deletion: a list of exactly one table means success also reports
            // table ordering status as false, while a null list counts as not single.
            val hasSingleTable = viewModel.tables.value?.let {
                it.size == 1
            } ?: false

            val tableCode = tableInfo.code

            val res = withContext(viewModel.shopRepository.context) {
                viewModel.shopRepository.deleteTable(tableCode)
            }
            res.onFailure {
                viewModel.postError(it.message)
            }
            res.onSuccess {
                if (hasSingleTable) {
                    viewModel.trackTableOrderingStatus(false)
                }

                AnalyticsHelper.logEvent("table_name", tableInfo.name, AnalyticsEvent.TABLE_DELETED)
            }
            // Tables are refetched whenever the result has data, checked separately from the
            // success branch above.
            if (res.hasData) {
                viewModel.shopRepository.fetchTables()
            }
        } else {
            viewModel.multipleTablesLiveData.value = Event(true)
        }
        viewModel.stopLoading()
    }
}
