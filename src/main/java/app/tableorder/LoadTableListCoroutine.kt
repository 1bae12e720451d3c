/*
 * Sends a table-ordering update that turns ordering on with tableId as the number of tables, using
 * the selected payment methods and the auto-accept flag. On success it mirrors the returned active
 * state, refetches tables and logs the count.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import app.base.asMutable
import com.garmevia.dralarix.data.model.TableOrderingRequest

class LoadTableListCoroutine(
    private val viewModel: TableOrderViewModel,
    private val tableId: Int
) {

    suspend fun run() {
        viewModel.startLoading()
        // Selections with a payment add their own id, and selections with a customPayment add that
        // custom payment's id, so a selection with both appears in both lists.
        val paymentsMethods = viewModel.selectedPaymentMethods.value
            .filter { it.payment != null }
            .map { it.id }
        val salesPoints = viewModel.selectedPaymentMethods.value
            .filter { it.customPayment != null }
            .map { it.customPayment!!.id }
        val details = TableOrderingRequest(
            numberOfTables = tableId,
            isActive = true,
            isAutoAcceptOrderEnabled = viewModel.autoAcceptOrder.value,
            paymentTypes = paymentsMethods,
            customPaymentTypes = salesPoints
        )
        // Unlike the sibling routines, this call has no withContext, so it runs in the caller's
        // context.
        val res = viewModel.shopRepository.updateTables(details)
        res.onFailure {
            viewModel.postError(it.message)
        }
        res.onSuccess {
                viewModel.isTableOrderingActive.asMutable().value = it.isActive
                viewModel.shopRepository.fetchTables()
                Analytics.logEvent(
                    AnalyticsEvent.TABLES_CREATED,
                    mapOf("tables" to tableId)
                )
            }
        viewModel.stopLoading()
    }
}
