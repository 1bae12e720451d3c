package app.onlinestore

import android.content.DialogInterface

/** The cancel button of the store link alert: closes the alert and changes nothing. */
class CancelOrderDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
