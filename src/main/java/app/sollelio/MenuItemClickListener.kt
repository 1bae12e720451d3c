package app.sollelio

import android.view.MenuItem

class MenuItemClickListener(private val fragment: ArchivedOrderListFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        // This unarchives the order held in userRepository, not a tapped list item.
        viewModel.productRepository.unarchive(
            orderId = viewModel.userRepository.order.id,
        )
        return true
    }
}
