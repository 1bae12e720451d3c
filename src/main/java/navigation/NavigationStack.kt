package navigation

import com.github.terrakok.cicerone.Router
import java.util.Stack

/**
 * The router of the main screen's tabs: screens holds the tabs opened, the last one on top;
 * show() switches the main screen to a tab.
 */
class NavigationStack : Router() {

    enum class Screen : com.github.terrakok.cicerone.Screen {
        Home, Orders, Products, Store, Account;

        override val screenKey: String get() = name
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
