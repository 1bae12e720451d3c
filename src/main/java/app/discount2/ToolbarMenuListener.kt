/*
 * Only the dialog's positive button passes control to DeleteConfirmListener with the fragment; the
 * negative button has no listener, so it just closes the dialog.
 */
package app.discount2

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R

/** The discount screen's toolbar menu: its delete item asks for confirmation first. */
class ToolbarMenuListener(private val fragment: DiscountDetailsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.discount_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, DeleteConfirmListener(fragment))
                .show()
        }
        // Returns true for every item, delete or not, so each click counts as handled.
        return true
    }
}
