/*
 * Handles a dialog click by type: 0 sends the share text to the confirm callback and closes the
 * editor; any other value hides the pickup screen's keyboard.
 */
package app.shop

import android.view.View
import androidx.fragment.app.Fragment
import app.pickup.PickupFragment

class DialogClickListener(private val type: Int, private val host: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = host as EditShareTextDialog
                // A null onConfirm skips the callback, but the dialog still closes.
                fragment.onConfirm?.invoke(fragment.binding.aztecShareText.text.toString())
                fragment.dismiss()
            }
            else -> {
                val fragment = host as PickupFragment
                fragment.hideKeyboard()
            }
        }
    }
}
