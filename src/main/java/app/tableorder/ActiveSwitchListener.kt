/*
 * Toggling the switch launches a coroutine in the view model's scope that builds a
 * LoadTablesAction with the new checked state.
 */
package app.tableorder

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActiveSwitchListener(private val f: TableOrderingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) { with(f.viewModel) { viewModelScope.launch { LoadTablesAction(f.viewModel, isChecked) } } }
}
