/*
 * Handles bottom navigation menu selections: each of five tab ids is tracked as a navigation click
 * and the matching screen is pushed onto the MainFragment view model's back stack. The presenter
 * is the navigation view itself, and its item-selected listener must be a MainHost whose fragment
 * is a MainFragment.
 */
package navigation2

import app.analytics.Analytics
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.garmevia.dralarix.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.home.MainFragment
import home.MainHost
import navigation.NavigationStack
import app.analytics.AnalyticsEvent

class BottomNavListener(view: BottomNavigationView):MenuBuilder.Callback{
    /**
     * The view is held as a NavigationPresenter, whose itemSelectedListener is read on each
     * selection.
     */
    val presenter: NavigationPresenter = view

    override fun onMenuModeChange(menu: MenuBuilder) {

    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // With no listener set nothing is tracked or pushed; a listener that is not a MainHost, or
        // a fragment that is not a MainFragment, throws ClassCastException.
        presenter.itemSelectedListener?.let{
            ((it as MainHost).fragment as MainFragment).run {
                // Ids other than these five tabs fall through with no effect.
                when(item.itemId) {
                    R.id.tab_account -> {
                        Analytics.track("icon", "account", AnalyticsEvent.NAVIGATION_CLICK)
                        viewModel.backStack.push(NavigationStack.Screen.Account)
                    }
                    R.id.tab_home -> {
                        Analytics.track("icon", "home", AnalyticsEvent.NAVIGATION_CLICK)
                        viewModel.backStack.push(NavigationStack.Screen.Home)
                    }
                    R.id.tab_orders -> {
                        Analytics.track("icon", "orders", AnalyticsEvent.NAVIGATION_CLICK)
                        viewModel.backStack.push(NavigationStack.Screen.Orders)
                    }
                    R.id.tab_products -> {
                        Analytics.track("icon", "products", AnalyticsEvent.NAVIGATION_CLICK)
                        viewModel.backStack.push(NavigationStack.Screen.Products)
                    }
                    R.id.tab_store -> {
                        Analytics.track("icon", "store", AnalyticsEvent.NAVIGATION_CLICK)
                        viewModel.backStack.push(NavigationStack.Screen.Store)
                    }
                }
            }
        }
    // Returns false in every case, telling the MenuBuilder the item was not handled even when a
    // screen was pushed.
    return false
    }
}
