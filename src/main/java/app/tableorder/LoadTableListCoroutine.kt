package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.TableOrderingRequest

class LoadTableListCoroutine(
    private val viewModel: TableOrderViewModel,
    private val tableId: Int
) {

    suspend fun run() {
        viewModel.startLoading()
        // A table with both payment and customPayment adds its id to the first list and its
        // customPayment id to the second.
        val paymentsMethods = viewModel.selectedTables.value
            .filter { it.payment != null }
            .map { it.id }
        val salesPoints = viewModel.selectedTables.value
            .filter { it.customPayment != null }
            .map { it.customPayment!!.id }
        // The request always marks ordering as active.
        val details = TableOrderingRequest(
            id = tableId,
            isActive = true,
            autoAccept = viewModel.autoAcceptState.value,
            paymentMethodsIds = paymentsMethods,
            salesPointIds = salesPoints
        )
        val res = viewModel.orderRepository.updateTables(details)
        res.onFailure {
            viewModel.postError(it.message)
        }
        res.onSuccess {
                viewModel.tablesFlowLiveData.k(it.isActive)
                // Table data is refreshed only after the update succeeds.
                viewModel.tableRepository.refresh()
                Analytics.logEvent(
                    AnalyticsEvent.TABLES_CREATED,
                    mapOf("tables" to tableId)
                )
            }
        viewModel.stopLoading()
    }
}
