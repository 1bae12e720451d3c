package app.placesearch

import android.content.DialogInterface

/** The location-permission dialog's Cancel: closes the dialog and nothing more. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
