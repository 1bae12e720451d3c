/*
 * Reacts to a table's on/off switch: it records the status change at once, then updates the table
 * in the view model's scope, so the update runs after the click returns.
 */
package app.tableorder

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.TableOrdering.Table
import kotlinx.coroutines.launch

/**
 * Table checked changes listener
 */
class TableCheckedChangeListener(
    private val table: Table,
    private val fragment: TableOrderingFragment,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.trackTableStatusChange(table.name, isChecked)
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.updateTable(
                table,
                isChecked
            )
        }
    }
}
