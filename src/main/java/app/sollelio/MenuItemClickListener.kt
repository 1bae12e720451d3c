/*
 * Handles the toolbar's settings item for ArchivedOrderListFragment by navigating through the
 * fragment's view model.
 */
package app.sollelio

import android.view.MenuItem

class MenuItemClickListener(private val fragment: ArchivedOrderListFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        // The settings item opens the archiving settings screen.
        viewModel.productRepository.navigateTo(
            screen = viewModel.userRepository.order.orderArchivingSettings,
        )
        // Returning true marks the click as handled.
        return true
    }
}
