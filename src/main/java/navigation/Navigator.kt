package navigation

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/**
 * A router of the app (AppModules wraps it in its own Cicerone); view models open screens and go
 * back through it.
 */
class Navigator : Router() {

    fun navigate(screen: Screen) {
        navigateTo(screen)
    }

    fun navigateBack() {
        exit()
    }

    fun navigateUp() {
        exit()
    }

    fun goBack() {
        exit()
    }
}
