/*
 * Suspending routine that runs FetchAndEmitCoroutine against the shop repository and, on success,
 * logs the ordering-deleted event and clears view-model data.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.cart.FetchAndEmitCoroutine
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.withContext

class DeleteOrderingCoroutine(
    private val viewModel: TableOrderViewModel
) {

    suspend fun run() {
        viewModel.startLoading()
        // When an active table is required, it only raises the multiple-tables event and sends no
        // request.
        if (viewModel.requiresActiveTable()) {
            viewModel.multipleTablesLiveData.value = Event(true)
        } else {
            // Runs on the repository's own context; a failure posts just the error message.
            val res = withContext(viewModel.shopRepository.context) {
                FetchAndEmitCoroutine(viewModel.shopRepository).fetchAndEmit()
            }
            res.onFailure {
                viewModel.postError(it.message)
            }
            res.onSuccess {
                Analytics.logEvent(
                    AnalyticsEvent.TABLE_ORDERING_DELETED,
                    emptyMap()
                )
                viewModel.clearData()
            }
        }
        // Reached from both branches, so loading always ends.
        viewModel.stopLoading()
    }
}
