/*
 * Submits a copy of the table with the new active flag between the loading calls, and tracks the
 * status change only on success.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.TableOrdering.Table

suspend fun TableOrderViewModel.updateTable(table: Table, active: Boolean) {
    startLoading()
    val result = submitTableUpdate(table.copy(isActive = active))

    result.onSuccess {
        trackTableStatusChange(table.name, active)
    }

    stopLoading()
}
