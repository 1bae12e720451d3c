/*
 * Writes the switch state into weightEnabled. The fragment collects that flow and rebinds the
 * header, which shows or hides the shared field.
 */
package app.delivery.weight

import android.widget.CompoundButton

class WeightToggleListener(private val fragment: DeliveryProductWeightFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.weightEnabled.value = isChecked
    }
}
