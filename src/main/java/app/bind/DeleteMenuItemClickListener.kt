/*
 * Handles a menu item click with two chained confirmation dialogs before starting
 * reviewFetchCoroutine.
 */
package app.bind

import android.view.MenuItem
import app.base.ViewUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.garmevia.dralarix.R

class DeleteMenuItemClickListener(
    private val fragment: ReviewsFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            // The first dialog has an empty message; its action opens the fully worded second
            // dialog.
            ViewUtils.showConfirmDialog(
                context = requireContext(),
                message = "",
                title = getString(R.string.delete),
                confirmText = getString(R.string.delete),
                action = {
                    val context = requireContext()
                    val title = getString(R.string.reviews_delete_title)
                    val description = getString(R.string.reviews_delete_description)
                    val confirmLabel = getString(R.string.reviews_delete_confirm)

                    ViewUtils.showConfirmDialog(context, description, title, confirmLabel) {
                        // Runs in viewModelScope, so it is cancelled only when the view model is
                        // cleared.
                        viewModel.viewModelScope.launch { viewModel.reviewFetchCoroutine() }
                    }
                }
            )
        }

        // Returning true tells the menu the click was consumed.
        return true
    }
}
