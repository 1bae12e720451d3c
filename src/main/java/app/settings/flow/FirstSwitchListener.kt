/*
 * Copies each checked change of the status switch into the view model's availableFlow, replacing
 * its previous value.
 */
package app.settings.flow

import android.widget.CompoundButton

class FirstSwitchListener(
    private val fragment: PrinterDetailFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.availableFlow.value = isChecked
    }
}
