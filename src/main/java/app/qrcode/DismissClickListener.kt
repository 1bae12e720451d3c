package app.qrcode

import android.view.View

/**
 * Dismisses the dialog on click
 */
class DismissClickListener(private val dialog: ShareQrCodeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This is tied to ShareQrCodeDialog; each click calls p() on that instance.
        dialog.dismiss()
    }
}
