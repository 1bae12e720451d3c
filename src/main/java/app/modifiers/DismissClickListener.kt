package app.modifiers

import android.view.View

/**
 * Ignores which view was clicked: every click calls the dialog's dismiss().
 */
class DismissClickListener(private val dialog: AddModifierGroupDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
