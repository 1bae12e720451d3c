/*
 * Creates a table from only its name and active flag, with loading shown around the call, and on
 * success refetches the tables and records an analytics event.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.TableOrdering.Table
import app.analytics.Analytics
import app.di4.hasData
import app.di4.onFailure

suspend fun TableOrderViewModel.addTable(table: Table) {
    startLoading()
    val result = shopRepository.createTable(AddTableRequest(name = table.name, isActive = table.isActive))

    // The failure and data checks are independent of each other, and loading stops after either
    // outcome.
    result.onFailure { error ->
        postError(error.message)
    }

    if (result.hasData) {
        shopRepository.fetchTables()
        Analytics.trackEvent("table_name", table.name, AnalyticsEvent.TABLE_ADDED)
    }

    stopLoading()
}
