/*
 * When the dialog is cancelled, turns the switch back on and then reattaches its owner listener.
 */
package app.category

import android.content.DialogInterface
import android.widget.CompoundButton

class SwitchCancelListener(
    private val switchView: CompoundButton, private val owner: CheckedChangeListener
) : DialogInterface.OnCancelListener {

    // Restores the switch without triggering the owner's listener
    override fun onCancel(dialog: DialogInterface) {
        switchView.setOnCheckedChangeListener(null)
        switchView.setChecked(true)
        // Reattaching is needed afterwards, or later user toggles would reach no listener.
        switchView.setOnCheckedChangeListener(owner)
    }
}
