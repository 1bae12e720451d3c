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
