package app.delivery3

import android.view.View

/**
 * Click handler that reloads the list through the fragment's view model.
 */
class ClickRefreshListener(private val deliveryListFragment: DeliveryListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        deliveryListFragment.viewModel.refresh()
    }
}
