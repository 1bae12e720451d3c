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
 * Logs [phone] in (as the phone login does) and gives the user a set-up shop ("Corner shop" at
 * corner-shop, with its colours), so that the splash opens the main screen; [fields] are put on the
 * merchant besides. Returns the user's API at the stand-in, for reading back what the app saved.
 */
fun BackendServer.setUpShop(phone: String = SHOP_PHONE, fields: Map<String, Any> = emptyMap()): ApiService {
    val api = retrofit(logIn(phone, RuntimeEnvironment.getApplication())).create(ApiService::class.java)
    runBlocking {
        api.updateMerchantData(mapOf("store_name" to "Corner shop", "slug" to "corner-shop", "palette" to mapOf("id" to 1)) + fields)
    }
    return api
}

/** [setUpShop] for a shop in the Philippines (industry 1, time zone UTC), with [fields] besides. */
fun BackendServer.openShop(phone: String = SHOP_PHONE, fields: Map<String, Any> = emptyMap()): ApiService =
    setUpShop(phone, mapOf("country" to "PH", "seller_category" to 1, "time_zone" to "UTC") + fields)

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
