/*
 * Passes a switch's checked state to the dialog's setViewOnlyLink inside the dialog's view
 * lifecycle scope, so the call is cancelled when that view is destroyed.
 */
package dialogs

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AllDayCheckedListener(
    val dialog: ViewOnlyLinkDialog
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
        dialog.viewLifecycleOwner.lifecycleScope.launch {
            dialog.setViewOnlyLink(isChecked)
        }
    }
}
