/*
 * Opens the edit dialog for one table, telling it whether this is the only table (a null table
 * list counts as not) and whether editing is allowed.
 */
package app.tableorder

import com.garmevia.dralarix.data.model.TableOrdering.Table

/**
 * Open the edit table dialog
 */
class OpenEditTableAction(
    private val table: Table,
    private val fragment: TableOrderingFragment
) : () -> Unit {
    override fun invoke() {
        TableEditFragment.newInstance(
            table,
            fragment.viewModel.tables.value?.size == 1,
            fragment.canEdit
        ).show(fragment.childFragmentManager, "edit_table_dialog")
    }
}
