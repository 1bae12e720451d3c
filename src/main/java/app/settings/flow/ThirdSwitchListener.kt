/*
 * Copies each checked change of the receipts switch into the view model's printReceiptsFlow,
 * replacing its value.
 */
package app.settings.flow

import android.widget.CompoundButton

class ThirdSwitchListener(
    private val fragment: PrinterDetailFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.printReceiptsFlow.value = isChecked
    }
}
