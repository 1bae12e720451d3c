/*
 * Handles the delivery toolbar's menu items. Disable opens a confirmation dialog whose confirm
 * action is a RefreshAction. Enable runs a LoadFiltersJob in a coroutine.
 */
package app.delivery.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import base.showConfirmDialog
import com.garmevia.dralarix.R
import kotlinx.coroutines.launch

/**
 * Handles overflow menu actions in the delivery screen.
 */
class MenuItemClickListener(private val fragment: DeliveryFragment) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.disable -> {
                fragment.requireContext().showConfirmDialog(
                    fragment.getString(R.string.s_delivery_disable_msg),
                    fragment.getString(R.string.s_delivery_disable_title),
                    positive = fragment.getString(R.string.confirm),
                    action = RefreshAction(fragment)
                )
            }

            R.id.enable -> {
                val viewModel = fragment.viewModel
                // The job runs in the view model's scope, so it is cancelled when the view model
                // is cleared, not when the fragment's view goes away.
                viewModel.viewModelScope.launch {
                    LoadFiltersJob(viewModel).run()
                }
            }
        }
        // Every item counts as handled, including ids that match neither branch.
        return true
    }
}
