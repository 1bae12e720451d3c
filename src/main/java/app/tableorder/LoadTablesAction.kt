/*
 * Applies a table-ordering toggle: enabling with an empty or all-inactive table list, or disabling
 * while requiresActiveTable is true, only sets flags and events; other cases, including a null
 * list, call updateTableOrdering.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.Event
import app.base.asMutable

suspend fun LoadTablesAction(viewModel: TableOrderViewModel, tablesEnabled: Boolean) {
    val tables = viewModel.tables.value
    if (tablesEnabled && tables != null && tables.isEmpty()) {
        viewModel.autoAcceptLiveData.value = Event(true)
        viewModel.isTableOrderingActive.asMutable().value = false
    } else if (tablesEnabled && tables != null && tables.none { it.isActive }) {
        viewModel.isTableOrderingActive.asMutable().value = false
    } else if (!tablesEnabled && viewModel.requiresActiveTable()) {
        viewModel.isTableOrderingActive.asMutable().value = true
        viewModel.multipleTablesLiveData.value = Event(true)
    } else {
        // Loading is shown around the update, and the active flag then follows the requested
        // value.
        viewModel.startLoading()
        viewModel.updateTableOrdering(tablesEnabled)
        viewModel.isTableOrderingActive.asMutable().value = tablesEnabled
        viewModel.stopLoading()
    }
}
