/*
 * Handles toolbar menu clicks. Help opens a support article through Intercom. Delete opens a
 * confirmation dialog, and only its positive button runs DeleteConfirmListener, which performs the
 * deletion.
 */
package app.pickup

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.onlinestore.CancelOrderDismissListener
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class ToolbarMenuListener(private val fragment: PickupFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                Intercom.client().presentContent(IntercomContent.Article("6811140"))
            }

            R.id.delete -> {
                AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.delete_pickup_dialog_title)
                        .setMessage(R.string.delete_pickup_dialog_msg)
                        .setNegativeButton(R.string.close, CancelOrderDismissListener())
                        .setPositiveButton(R.string.delete_pickup_dialog_button, DeleteConfirmListener(fragment))
                        .show()
            }

            else -> {
                // Returning false leaves any other item unhandled. The two handled items fall
                // through to return true.
                return false
            }
        }

        return true
    }
}
