package app.onlinestore

import android.content.DialogInterface

/** The OK button of the slug-updated alert: closes it. */
object OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** The OK button of the slug error alert: closes it. */
object ErrorOkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
