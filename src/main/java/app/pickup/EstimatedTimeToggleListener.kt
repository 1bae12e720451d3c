/*
 * The switch shows or hides the preparation time data, and each time it is turned on the estimated
 * time field is reset to 00:30.
 */
package app.pickup

import android.widget.CompoundButton
import app.base.setInputText

class EstimatedTimeToggleListener(private val fragment: PickupFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.showPreparationTimeData.value = isChecked

        if (isChecked) {
            fragment.binding.estimatedTime.setInputText("00:30")
        }
    }
}
