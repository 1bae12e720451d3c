/*
 * Forwards the message of an AppException to the view model as an error; any other input fails the
 * cast.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import app.core.error.AppException

class ErrorMessageLambda(val viewModel: TableOrderViewModel) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        viewModel.postError((it as AppException).message)
    }
}
