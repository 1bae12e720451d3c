package app.bind

import android.view.MenuItem
import app.base.showConfirmDialog
import com.garmevia.dralarix.R

class DeleteMenuItemClickListener(
    private val fragment: ReviewsFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            // Two confirmations in a row. The second dialog opens only after the first is
            // confirmed, and only the second one calls disconnect.
            showConfirmDialog(
                context = requireContext(),
                title = getString(R.string.delete),
                confirm = {
                    val context = requireContext()
                    val title = getString(R.string.reviews_delete_title)
                    val description = getString(R.string.reviews_delete_description)
                    val confirmLabel = getString(R.string.reviews_delete_confirm)

                    showConfirmDialog(context, description, title, confirmLabel, confirm = viewModel::disconnect)
                }
            )
        }

        // True marks the menu click as consumed.
        return true
    }
}
