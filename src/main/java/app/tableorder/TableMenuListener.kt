/*
 * Handles the table-ordering toolbar menu. Delete asks for confirmation before anything is
 * removed. Download QR codes launches LoadTablesCoroutine in the view model's scope. Help opens an
 * Intercom article.
 */
package app.tableorder

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import kotlinx.coroutines.launch

class TableMenuListener(private val f: TableOrderingFragment) : Toolbar.OnMenuItemClickListener {
    /**
     * Returns true for the three handled items and false for any other, so unhandled items fall
     * through to default menu handling.
     */
    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.delete -> {
            // Only the positive button leads to DeleteConfirmListener, and the negative one uses
            // CancelDismissListener.
            AlertDialog.Builder(f.requireContext())
                    .setTitle(R.string.delete_pickup_dialog_title)
                    .setMessage(R.string.dine_in_method_and_all_tables_will_be_removed)
                    .setNegativeButton(R.string.close, CancelDismissListener())
                    .setPositiveButton(R.string.delete_category_btn, DeleteConfirmListener(f))
                    .show()
            true
        }

        R.id.download_qr_codes -> {
            with(f.viewModel) {
                viewModelScope.launch {
                    LoadTablesCoroutine(f.viewModel).run()
                }
            }
            true
        }

        R.id.action_help -> {
            Intercom.client().presentContent(IntercomContent.Article("6811138"))
            true
        }

        else -> false
    }
}
