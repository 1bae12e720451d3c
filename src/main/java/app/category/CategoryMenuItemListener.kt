/*
 * Handles the category editor's toolbar menu. Delete asks for confirmation and passes the confirm
 * action to DeleteCategoryListener. Preview opens a DemoStoreDialog with the category's share
 * link, and share sends the category's share text.
 */
package app.category

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.share
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.getShareText
import app.core.parse.ColorResolver
import app.productedit.DismissClickListener
import dialogs.DemoStoreDialog

class CategoryMenuItemListener(private val fragment: CategoryEditFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.apply {
            when (item.itemId) {
                R.id.delete -> {
                    // getButton only returns the positive button after show(), so the error color
                    // is applied to it last.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(fragment.getString(R.string.delete_category_msg))
                        .setNegativeButton(R.string.cancel, DismissClickListener())
                        .setPositiveButton(R.string.delete_category_btn, DeleteCategoryListener(fragment))
                        .show()
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ColorResolver.resolveColor(R.color.error, fragment.requireContext()))
                }

                R.id.preview -> {
                    // With no loaded category the link falls back to an empty string, so the
                    // dialog still opens.
                    DemoStoreDialog.create(viewModel.category?.shareLink.orEmpty())
                        .show(fragment.childFragmentManager, "webview")
                }

                R.id.share -> {
                    fragment.share(viewModel.category?.getShareText().orEmpty())
                }
            }
        }
        // Every item id, including ones no branch matches, is reported as handled.
        return true
    }
}
