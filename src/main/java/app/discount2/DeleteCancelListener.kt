package app.discount2

import android.content.DialogInterface

/** The delete-discount dialog's cancel button: closes the dialog and keeps the discount. */
class DeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
