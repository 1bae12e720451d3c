package app.delivery3

import android.view.View

/**
 * Click handler that resets reload through the fragment's view model.
 */
class ClickRefreshListener(private val deliveryListFragment: DeliveryListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        deliveryListFragment.viewModel.resetReload()
    }
}
