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
 * Logs [phone] in (as the phone login does) and gives the user a set-up shop, so that the splash
 * opens the main screen; [fields] are put on the merchant besides its name, link, colours and
 * country. Returns the user's API at the stand-in, for reading back what the app saved.
 */
fun BackendServer.openShop(phone: String = "+639171234567", fields: Map<String, Any> = emptyMap()): ApiService {
    val api = retrofit(logIn(phone, RuntimeEnvironment.getApplication())).create(ApiService::class.java)
    runBlocking {
        api.updateMerchantData(mapOf("store_name" to "Corner shop", "slug" to "corner-shop", "palette" to mapOf("id" to 1),
            "country" to "PH", "seller_category" to 1, "time_zone" to "UTC") + fields)
    }
    return api
}

/** Starts the app with the launch intent, a deep link ("dralarix://...") or [intent], and waits until the splash hands on. */
fun startApp(deeplink: String? = null, intent: Intent? = null): AppActivity {
    val app = RuntimeEnvironment.getApplication()
    val start = intent ?: deeplink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, AppActivity::class.java) }
    val activity = (if (start == null) Robolectric.buildActivity(AppActivity::class.java) else Robolectric.buildActivity(AppActivity::class.java, start))
        .setup().get()
    settleUntil({ "shown: ${activity.screen}" }, 100) { activity.screen != null && activity.screen !is SplashFragment }
    settle(10)
    return activity
}
