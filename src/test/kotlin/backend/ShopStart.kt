package backend

import android.content.Intent
import android.net.Uri
import api.ApiService
import app.splash.SplashFragment
import com.garmevia.dralarix.AppActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app for a logged-in user whose shop is set up (name, link and colours): the main
 * screen, or, with [deepLink], the screen the link opens (the launch intent is then that VIEW intent).
 */
fun BackendServer.startShopApp(deepLink: String? = null): AppActivity {
    val app = RuntimeEnvironment.getApplication()
    runBlocking {
        retrofit(logIn("+639171234567", app)).create(ApiService::class.java)
            .updateMerchantData(mapOf("store_name" to "Corner shop", "slug" to "corner-shop", "palette" to mapOf("id" to 1)))
    }
    val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, AppActivity::class.java) }
    val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    settleUntil({ "shown: ${activity.screen}" }, 80) { activity.screen != null && activity.screen !is SplashFragment }
    return activity
}
