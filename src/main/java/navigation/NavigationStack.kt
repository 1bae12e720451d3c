package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Stack

/**
 * The router of the main screen's tabs: screens holds the tabs opened, the last one on top;
 * show() switches the main screen to a tab.
 */
class NavigationStack : Router() {

    /** Each tab names the fragment class it shows; the fragment factory builds it by that name. */
    enum class Screen(private val fragmentClass: String) : FragmentScreen {
        Home("app.shop.HomeFragment"),
        Orders("app.orders2.OrderListFragment"),
        Products("app.customer.viewmodel.CustomerSortRepository"),
        Store("app.di5.StoreFragment"),
        Account("app.account.AccountFragment");

        override val screenKey: String get() = name

        override fun createFragment(factory: FragmentFactory): Fragment =
            factory.instantiate(Screen::class.java.classLoader!!, fragmentClass)
    }

    val screens = Stack<Screen>()

    /** Opens a tab: it goes on top of the stack (once) and is shown. */
    fun navigate(screen: Screen) {
        screens.remove(screen)
        screens.push(screen)
        show(screen)
    }

    fun push(screen: Screen) {
        navigate(screen)
    }

    fun show(screen: Screen) {
        replaceScreen(screen)
    }
}
