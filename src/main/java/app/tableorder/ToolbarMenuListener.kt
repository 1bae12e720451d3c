/*
 * Handles the table edit toolbar: only the delete item is consumed, and it opens a confirmation
 * alert whose wording and listener depend on whether this is the store's last table.
 */
package app.tableorder

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R

/**
 * Handle table edit toolbar click
 */
class ToolbarMenuListener(private val dialog: TableEditFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            // A missing flag reads as false, so the exception is thrown only when the dialog has
            // no arguments bundle at all.
            val isLastTable = dialog.arguments?.getBoolean("is_last_table_arg", false) ?: throw NullPointerException(
                "isLastTable should not be null"
            )
            // For the last table the alert warns that table ordering will be disabled and confirms
            // through DeleteTableListener; otherwise a plain delete confirmation uses
            // ConfirmDeleteListener.
            if (isLastTable) {
                AlertDialog.Builder(dialog.requireContext())
                    .setTitle(R.string.are_you_sure_to_disable_table_ordering)
                    .setMessage(R.string.this_is_the_only_table_in_store)
                    .setNegativeButton(R.string.close, HelpDismissListener())
                    .setPositiveButton(
                        R.string.yes_delete_and_disable,
                        DeleteTableListener(
                            dialog
                        )
                    )
                    .show()
            } else {
                AlertDialog.Builder(dialog.requireContext())
                    .setTitle(R.string.delete_pickup_dialog_title)
                    .setMessage(R.string.do_you_really_want_to_delete_table)
                    .setNegativeButton(R.string.close, SettingsDismissListener())
                    .setPositiveButton(R.string.confirm, ConfirmDeleteListener(dialog))
                    .show()
            }
            // True marks the delete click as handled; any other item returns false so other
            // handlers can take it.
            return true
        }
        return false
    }
}
