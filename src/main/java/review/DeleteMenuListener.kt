/*
 * Handles toolbar menu clicks, where the delete item opens a confirmation dialog.
 */
package review

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.ViewUtils
import com.garmevia.dralarix.R

class DeleteMenuListener(
    val fragment: ReviewDetailFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                // The view model's delete runs only through the dialog's confirm callback, not
                // directly.
                ViewUtils.showDialog(
                    fragment.requireContext(),
                    title = fragment.getString(R.string.delete),
                    onConfirm = fragment.viewModel::delete
                )
            }
        }
        // Marks every item as handled, even ids that are not delete.
        return true
    }
}
