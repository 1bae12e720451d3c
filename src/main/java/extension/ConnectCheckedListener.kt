/*
 * Passes a switch's new checked state to the owning fragment's view model, which applies it
 * through updateEnabled in a coroutine.
 */
package extension

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConnectCheckedListener(private val ownerFragment: ExtensionGaFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val viewModel = ownerFragment.viewModel
        // The launch uses viewModelScope, so the update is cancelled with the view model rather
        // than with the fragment's view.
        viewModel.viewModelScope.launch { viewModel.updateEnabled(isChecked) }
    }
}
