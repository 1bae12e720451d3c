/*
 * Reacts to a pickup toggle by launching applyInstructionCoroutine in the view model's scope, with
 * the bound instruction and the new checked state.
 */
package app.delivery3

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Instruction
import kotlinx.coroutines.launch

class PickupCheckedListener(
    private val fragment: DeliveryListFragment,
    private val data: Instruction
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The view model is read from the fragment on each change, not when the listener is built.
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { applyInstructionCoroutine(data, viewModel, isChecked) }
    }
}
