package app.orders2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garmevia.dralarix.R

/**
 * The moves the order list makes to other screens, one navigation action each.
 */
class OrderListFragmentDirections private constructor() {
    companion object {
        /** To the archived orders. */
        fun actionOrderListFragmentToSolleLioFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_orderListFragment_to_solleLioFragment)

        /** To the app-link address, from the connect-printer notice. */
        fun actionOrderListFragmentToAppLinkAddressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_orderListFragment_to_appLinkAddressFragment)

        /** To the list of available filters. */
        fun actionOrderListFragmentToAvailableFiltersListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_orderListFragment_to_availableFiltersListFragment)
    }
}

/**
 * Makes the order list's moves through the app's router (the app navigates with it, not with a
 * NavHost): the archived orders and the printers are screens; the filters are the filter sheet.
 */
class OrderListNavigator(private val fragment: OrderListFragment) {
    fun navigate(directions: NavDirections) {
        val screens = fragment.viewModel.userRepository
        when (directions.actionId) {
            R.id.action_orderListFragment_to_solleLioFragment ->
                fragment.viewModel.productRepository.navigateTo(screens.order.archivedOrderList)
            R.id.action_orderListFragment_to_appLinkAddressFragment ->
                fragment.viewModel.productRepository.navigateTo(screens.store.devices.devicesList)
            R.id.action_orderListFragment_to_availableFiltersListFragment -> OrderFilterOpener(fragment)()
        }
    }
}
