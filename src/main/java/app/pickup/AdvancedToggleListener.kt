/*
 * Handles the active switch by setting the view model's active state in a coroutine on its scope.
 */
package app.pickup

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.di4.Event
import kotlinx.coroutines.launch

class AdvancedToggleListener(private val fragment: PickupFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.apply {
            viewModelScope.launch {
                // Turning the switch off is refused while payment is enabled and an instruction
                // exists: a saving event fires and the state stays active.
                if (!isChecked && configLoader.value.isPaymentEnabled && hasInstruction) {
                    isSaving.value = Event(true)
                    isActive.value = true
                } else {
                    // Otherwise the switch value is taken as is, and isStarted is set so that
                    // setPickupTimeLambda logs a status change.
                    isActive.value = isChecked
                    isStarted = true
                }
            }
        }
    }
}
