/*
 * Opens a WhatsApp chat with the order title's value used as the phone number, then always closes
 * the dialog.
 */
package app.order

import android.content.Intent
import android.net.Uri
import android.view.View
import util.StringUtils

class WhatsAppClickListener(private val fragment: QuickOrderDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val phone = fragment.viewModel.getOrderTitle().getValue()
        // A null or blank value launches nothing.
        if (phone != null && !StringUtils.isBlank(phone)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phone))
            fragment.startActivity(intent)
        }
        // Runs whether or not the chat was launched.
        fragment.dismissDialog(false, false)
    }
}
