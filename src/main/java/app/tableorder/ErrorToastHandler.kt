/*
 * A function object that forwards an AppException's message to the view model's postError.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.core.error.AppException

class ErrorToastHandler(private val viewModel: TableOrderViewModel) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        viewModel.postError(error.message)
    }
}
