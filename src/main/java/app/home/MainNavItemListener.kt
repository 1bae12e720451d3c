package app.home

import android.view.MenuItem
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.R
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationBarView
import navigation.NavigationStack
import navigation.NavigationStack.Screen
import org.koin.android.ext.android.get

/**
 * Bottom navigation of the main screen: a tap tracks the click and opens the tab's screen on the
 * app's [NavigationStack] (the back stack the main screen's view model holds). An unknown item is
 * not selected.
 */
class MainNavItemListener(private val host: Fragment) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val (name, screen) = when (item.itemId) {
            R.id.tab_home -> "home" to Screen.Home
            R.id.tab_orders -> "orders" to Screen.Orders
            R.id.tab_products -> "products" to Screen.Products
            R.id.tab_store -> "store" to Screen.Store
            R.id.tab_account -> "account" to Screen.Account
            else -> return false
        }
        Analytics.track("icon", name, AnalyticsEvent.NAVIGATION_CLICK)
        host.get<NavigationStack>().navigate(screen)
        return true
    }
}
