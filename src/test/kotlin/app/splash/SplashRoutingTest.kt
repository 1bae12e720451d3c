/*
 * Logs a phone number into the test backend, then stores a store name, slug and palette through
 * ApiService. Only then does it launch AppActivity and wait for MainFragment to be the shown
 * screen with "Corner shop" on it.
 */
package app.splash

import api.ApiService
import app.home.MainFragment
import backend.AppHostRule
import backend.logIn
import backend.retrofit
import backend.screen
import backend.settleUntil
import backend.texts
import com.garmevia.dralarix.AppActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user whose shop is set up (name and colours) starts on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun setUpShopStartsOnMainScreen() {
        val token = backend.logIn("+639171234567", RuntimeEnvironment.getApplication())
        // runBlocking makes the merchant update finish before the activity is built, so startup
        // reads the stored shop.
        runBlocking {
            backend.retrofit(token).create(ApiService::class.java)
                .updateMerchantData(mapOf("store_name" to "Corner shop", "slug" to "corner-shop", "palette" to mapOf("id" to 1)))
        }
        // The activity is started only after the shop data is stored.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "shown: ${activity.screen}" }, 80) { activity.screen is MainFragment }
        // Checks that the stored store name appears somewhere in the window's texts.
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }, 30) { "Corner shop" in texts(activity.window.decorView) }
    }
}
