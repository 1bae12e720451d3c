/*
 * Handles a tap on the toolbar delete item by running ConnectAnalyticsAction on the fragment's
 * view model in a coroutine.
 */
package extension

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteMenuItemListener(private val ownerFragment: ExtensionGaFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val viewModel = ownerFragment.viewModel
        viewModel.viewModelScope.launch { ConnectAnalyticsAction(viewModel).execute() }
        // Returning true marks the tap as handled, so no other menu handling sees it.
        return true
    }
}
