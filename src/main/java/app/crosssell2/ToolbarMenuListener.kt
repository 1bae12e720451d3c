/*
 * Handles the group screen's toolbar menu. Delete shows a confirmation dialog whose confirm action
 * is ReloadAction, and help opens a help article through the Intercom client.
 */
package app.crosssell2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import app.base.ViewUtils

class ToolbarMenuListener(private val fragment: CrossSellGroupFragment) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {

        with(fragment) {
            when (item.itemId) {
                R.id.action_delete -> {
                    ViewUtils.showConfirmDialog(
                        requireContext(),
                        getString(R.string.dialog_delete_cross_sell_group_msg),
                        getString(R.string.confirm_deletion), getString(R.string.confirm),
                        0, ReloadAction(this)
                    )
                }
                R.id.action_help -> {
                    with(viewModel.analytics) {
                        Intercom.client().presentContent(IntercomContent.Article("6872608"))
                    }
                }
            }
        }
        // Returns true for every item, including ids not matched above, so the click is always
        // reported as handled.
        return true
    }
}
