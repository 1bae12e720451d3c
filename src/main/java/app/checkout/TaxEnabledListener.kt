/*
 * Copies the status switch's checked state into the view model's isActiveState on every toggle.
 */
package app.checkout

import android.widget.CompoundButton

class TaxEnabledListener(private val fragment: TaxFormFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.isActiveState.value = isChecked
    }
}
