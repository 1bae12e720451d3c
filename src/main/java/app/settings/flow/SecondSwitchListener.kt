/*
 * Copies each checked change of the order-tickets switch into the view model's
 * printOrderTicketsFlow, replacing its value.
 */
package app.settings.flow

import android.widget.CompoundButton

class SecondSwitchListener(
    private val fragment: PrinterDetailFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.printOrderTicketsFlow.value = isChecked
    }
}
