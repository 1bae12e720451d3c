/*
 * Shows the table availability text and switch state from a value that counts as active only when
 * it equals true.
 */
package app.tableorder

import com.garmevia.dralarix.R

class SetAvailabilityLambda(val fragment: TableOrderingFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val isActive = it == true
        val binding = fragment.binding
        val statusText = fragment.getString(
            if (isActive) R.string.status_available else R.string.status_disabled
        )
        binding.status.text = statusText
        val statusSwitch = fragment.binding.statusSwitch
        // The listener is detached while the state is set, so this programmatic change does not
        // fire toggleListener.
        statusSwitch.setOnCheckedChangeListener(null)
        statusSwitch.setChecked(isActive)
        statusSwitch.setOnCheckedChangeListener(fragment.toggleListener)
    }
}
