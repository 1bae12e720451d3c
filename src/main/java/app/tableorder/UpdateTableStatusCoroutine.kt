/*
 * Saves a table's name and active flag through the repository on its context, posts any failure
 * message, refetches tables after success, and wraps it all in the loading indicator.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.di4.hasData
import app.di4.onFailure
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.TableOrdering
import kotlinx.coroutines.withContext

suspend fun updateTableStatus(viewModel: TableOrderViewModel, table: TableOrdering.Table) {
    viewModel.startLoading()
    // The request is rebuilt from the table's current fields and keyed by its code.
    val force = AddTableRequest(table.name, table.isActive)
    val code = table.code
    val repository = viewModel.shopRepository
    val result = withContext(repository.context) {
        repository.updateTable(code, force)
    }
    result.onFailure { viewModel.postError(it.message) }
    // Reload the tables only after a successful update
    if (result.hasData) {
        repository.fetchTables()
    }
    viewModel.stopLoading()
}
