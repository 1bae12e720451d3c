/*
 * Handles one kind of click by an integer type code. Type 0 treats the holder as a
 * QuickOrderDialogFragment: it opens the dialer with the order's customer phone, then closes the
 * dialog. Any other type passes the holder and view to ButtonActionHandler.handleClick. The holder
 * must match the type, or the cast throws ClassCastException.
 */
package app.order

import android.content.Intent
import android.net.Uri
import android.view.View
import app.action.ButtonActionHandler

class ClickListenerAction(
    private val holder: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // QuickOrderDialogFragment
                val dialog = holder as QuickOrderDialogFragment
                val phone = dialog.viewModel.order.value?.customerPhone
                // A null or blank number skips dialing, but the dialog still closes.
                if (!phone.isNullOrBlank()) {
                    // ACTION_DIAL only fills the number into the dialer without placing a call;
                    // the value goes into the tel: URI unchanged.
                    val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phone") }
                    dialog.startActivity(intent)
                }
                dialog.dismiss()
            }
            else -> { // ButtonActionHandler
                ButtonActionHandler.handleClick(holder as ButtonActionHandler, v)
            }
        }
    }
}
