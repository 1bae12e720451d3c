/*
 * A function object that ignores the received TableOrdering and tracks availability with the
 * isActive flag fixed at construction.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel
import com.garmevia.dralarix.data.model.TableOrdering

class TableUpdateHandler(private val viewModel: TableOrderViewModel, private val isActive: Boolean) : (TableOrdering) -> Unit {
    override fun invoke(tableOrdering: TableOrdering) {
        viewModel.trackTableOrderingStatus(isAvailable = isActive)
    }
}
