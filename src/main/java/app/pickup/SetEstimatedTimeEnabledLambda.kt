/*
 * Mirrors showPreparationTime onto the form. It shows or hides the estimated time field and sets
 * the switch without running its listener.
 */
package app.pickup

import android.view.View
import com.garmevia.dralarix.databinding.FragmentPickupBinding

class SetEstimatedTimeEnabledLambda(
    private val binding: FragmentPickupBinding,
    private val fragment: PickupFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // GONE removes the field from the layout entirely, and disabling it stops input as well.
        binding.estimatedTime.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        binding.estimatedTime.setEnabled(enabled)
        // Update the switch without triggering its listener
        val estimatedTimeSwitch = fragment.binding.switchEstimatedTime
        // If the listener stayed attached, this programmatic change would be handled as a user
        // toggle. The same listener instance is restored afterwards.
        estimatedTimeSwitch.setOnCheckedChangeListener(null)
        estimatedTimeSwitch.setChecked(enabled)
        estimatedTimeSwitch.setOnCheckedChangeListener(fragment.paymentSwitchListener)
    }
}
