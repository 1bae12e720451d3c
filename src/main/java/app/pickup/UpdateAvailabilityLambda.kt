/*
 * Mirrors isActive onto the status label and the switch, setting the switch without running its
 * listener.
 */
package app.pickup

import com.garmevia.dralarix.R

class UpdateAvailabilityLambda(
    private val fragment: PickupFragment
) : (Boolean?) -> Unit {
    override fun invoke(active: Boolean?) {
        val binding = fragment.binding
        // A null value throws here, so isActive must hold true or false before it is observed.
        val statusText = if (active!!) {
            fragment.getString(R.string.status_available)
        } else {
            fragment.getString(R.string.status_disabled)
        }
        binding.status.setText(statusText)
        // Update the switch without triggering its listener
        val statusSwitch = fragment.binding.statusSwitch
        // The listener is detached so this update does not count as a user toggle, and then it is
        // reattached.
        statusSwitch.setOnCheckedChangeListener(null)
        statusSwitch.setChecked(active)
        statusSwitch.setOnCheckedChangeListener(fragment.deliverySwitchListener)
    }
}
