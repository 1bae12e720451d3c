/*
 * Shows an availability flag on the form. It sets the status label to the available or disabled
 * string and moves the status switch to match. A null flag throws.
 */
package app.delivery2

import com.garmevia.dralarix.R

class AvailabilityToggleHandler(
    private val fragment: DeliveryFormFragment,
) : (Boolean?) -> Unit {

    override fun invoke(enabled: Boolean?) {
        val binding = fragment.binding
        val isEnabled = enabled!!
        val statusText =
            if (isEnabled) {
                fragment.getString(R.string.status_available)
            } else {
                fragment.getString(R.string.status_disabled)
            }
        binding.status.text = statusText
        // Detach the listener so setting the state does not trigger a toggle event.
        fragment.binding.statusSwitch.apply {
            setOnCheckedChangeListener(null)
            isChecked = isEnabled
            // Reattaching fragment.checkedListener after the assignment restores handling of the
            // user's own taps.
            setOnCheckedChangeListener(fragment.checkedListener)
        }
    }
}
