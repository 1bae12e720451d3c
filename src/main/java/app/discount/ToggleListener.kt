/*
 * On every change of the switch, copies its checked state into the view model's hasDiscountLimit.
 */
package app.discount

import android.widget.CompoundButton

class ToggleListener(
    private val fragment: DiscountDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.hasDiscountLimit.value = isChecked
    }
}
