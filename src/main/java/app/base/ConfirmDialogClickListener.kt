/*
 * Dialog button listener that runs the given action first, then dismisses the dialog if one was
 * passed.
 */
package app.base

import android.content.DialogInterface

class ConfirmDialogClickListener(val onConfirm: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        onConfirm()
        dialog?.dismiss()
    }

}
