/*
 * Shows the number-of-uses input only while the switch is checked, and copies that checked state
 * into the view model's minimumEnabled.
 */
package app.discount

import android.widget.CompoundButton
import androidx.core.view.isVisible

class NumberUsesToggleListener(
    private val fragment: DiscountDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding.numberUsesInput.isVisible = isChecked
        fragment.viewModel.minimumEnabled.value = isChecked
    }
}
