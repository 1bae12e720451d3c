package dialogs

import android.view.View

/**
 * Any view this is attached to triggers the same dismiss() call.
 */
class CloseClickListener(private val sheet: QrCodeDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.sheet.dismiss()
    }
}
