/*
 * When invoked, runs ExportTableCoroutine with false for the table in the view model's scope,
 * which outlives the dialog that calls it.
 */
package app.tableorder

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.TableOrdering.Table
import kotlinx.coroutines.launch

class DisableTableCallback(
    private val table: Table,
    private val fragment: TableOrderingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            ExportTableCoroutine(fragment.viewModel, false, table).run()
        }
    }
}
