/*
 * Checks that a food shop with the delivery and order scheduling flags reaches the scheduled
 * orders web page from the delivery list. The test taps the store tab and then the delivery entry.
 * It scrolls the delivery list until the manage row is bound and taps its card. The web view's
 * last loaded URL is then asserted and also fetched over HTTP, so one run checks both the app's
 * navigation and the page that is served.
 */
package app.orders2

import android.view.View
import backend.tap
import android.webkit.WebView
import androidx.core.view.children
import app.config.ProductViewModelHost
import app.delivery3.DeliveryListFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A food shop that schedules orders manages them on the design web app's page, from the delivery list. */
@RunWith(RobolectricTestRunner::class)
class ScheduledOrdersJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /**
     * Builds one feature flag entry: the key, its feature names as a list, and always-empty
     * country and industry lists.
     */
    private fun flag(key: String, vararg features: String) =
        mapOf("key" to key, "features" to features.toList(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    @Test
    fun manageBlockOpensTheScheduledOrdersPage() {
        backend.featureFlags += listOf(flag("DELIVERY", "CUSTOM_DELIVERY", "PICKUP"), flag("ORDER_SCHEDULING"))
        // The merchant data marks the shop as food and beverage through `is_fnb`.
        val activity = backend.startShopApp { updateMerchantData(mapOf("is_fnb" to true)) }
        activity.tapTab(R.id.tab_store)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab?.view?.findViewById<View>(R.id.delivery)?.isShown == true }
        tap(activity.tab!!.requireView().findViewById<View>(R.id.delivery))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DeliveryListFragment }
        val list = (activity.screen as DeliveryListFragment).binding.list
        val manage = { list.children.firstOrNull { "Manage scheduled orders" in texts(it) } }
        // The manage row may sit below the visible rows. While it is not found, each round scrolls
        // to the adapter's last position and the `let` yields false, so only finding the row ends
        // the wait.
        settleUntil({ "rows: ${list.children.map(::texts).toList()}" }) { manage() != null || list.adapter!!.itemCount.let { list.scrollToPosition(it - 1); false } }
        tap(manage()!!.findViewById<View>(R.id.card))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductViewModelHost }

        val web = (activity.screen as ProductViewModelHost).requireView().findViewById<WebView>(R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        // `baseUrl` is joined with no separator, so the expected URL matches only when it ends
        // with a slash.
        assertEquals("${backend.baseUrl}design/blank?path=m-scheduled-orders", url)
        // The page the web view loads is the one the stand-in serves.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { page ->
            assertEquals(200, page.code)
            // `use` closes the response, and the body must carry the same path that the URL's
            // query names.
            assertTrue(page.body!!.string().contains("data-path=\"m-scheduled-orders\""))
        }
    }
}
