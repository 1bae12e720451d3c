package app.payment.config

import android.content.DialogInterface

/** The delete dialog's cancel button: closes the dialog and does nothing else. */
class NegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
