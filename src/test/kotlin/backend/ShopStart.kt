package backend

import com.garmevia.dralarix.AppActivity

/**
 * Starts the app for a logged-in user whose shop is set up (name, link and colours): the main
 * screen, or, with [deepLink], the screen the link opens (the launch intent is then that VIEW intent).
 */
fun BackendServer.startShopApp(deepLink: String? = null): AppActivity {
    setUpShop()
    return startApp(deepLink)
}
