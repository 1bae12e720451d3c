package app.crosssell

import android.view.View

/**
 * Forwards any click to the dialog's dismiss(); the clicked view is ignored.
 */
class DismissClickListener(private val dialog: AddCrossSellGroupDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
