/*
 * Walks a new user through shop setup in the full activity, against the backend held by
 * AppHostRule. A second account first creates a shop with the link "corner-shop" through the API,
 * so the user under test is offered another link and told the taken one is refused. The test then
 * fills the shop details form, passes the shop-created screen, answers the theme web page by
 * calling its registered JavaScript bridge, and takes the demo catalogue. Finally the merchant
 * record is fetched through the user's own API client to check the screens' choices were stored.
 */
package app.checkout.address

import android.webkit.WebView
import backend.tap
import backend.type
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.home.MainFragment
import app.theme.picker.ShopColorsFragment
import backend.AppHostRule
import backend.logIn
import backend.retrofit
import backend.screen
import backend.settle
import backend.settleUntil
import backend.texts
import backend.top
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renvoza.RenvoZaSetupFragment
import ui.shopcreated.ShopCreatedFragment

/** A new user creates the shop, picks its colours and the demo catalogue, and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class ShopSetupJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Before
    fun setUp() {
        // The feature-flag entry is added before each test, so the app sees it from its first
        // start.
        backend.featureFlags += mapOf("key" to "AUTO_CATALOG", "features" to emptyList<String>(),
            "countries" to emptyList<String>(), "industries" to emptyList<Int>())
    }

    @Test
    fun newUserCreatesShopThenPicksColoursAndCatalogue() {
        val context = RuntimeEnvironment.getApplication()
        // Another shop already has the link "corner-shop".
        val rival = backend.retrofit(backend.logIn("+639170000001", context)).create(ApiService::class.java)
        // runBlocking makes the rival's shop exist before the app starts.
        runBlocking { rival.createMerchant(mapOf("store_name" to "Corner Shop", "slug" to "corner-shop", "seller_category" to 1,
            "country" to "PH", "time_zone" to "UTC")) }
        // The user under test gets a separate client, used at the end to read the stored merchant.
        val api = backend.retrofit(backend.logIn("+639171234567", context)).create(ApiService::class.java)

        // setup creates, starts and resumes the activity.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Re-reads the shown fragment on every call, since screens change as the flow moves on.
        val screen = { activity.screen }
        settleUntil({ "shown: ${screen()}" }, 80) { screen() is ShopDetailFragment }
        with((screen() as ShopDetailFragment).binding) {
            // The industry field is filled once the form has loaded, so it is waited for before
            // tapping.
            settleUntil({ "industry: ${shopIndustry.editText?.text}" }) { shopIndustry.editText?.text?.isNotEmpty() == true }
            tap(shopIndustry.editText!!)
            settle(3)
            // The industry list is a child fragment tagged "industries".
            val industries = (screen() as ShopDetailFragment).childFragmentManager.findFragmentByTag("industries")!!.requireView()
            // Empty row texts are filtered out, leaving only the industry names in order.
            assertEquals(listOf("Fashion", "Food and drinks", "Electronics"), texts(industries.findViewById<RecyclerView>(R.id.rv_industries)).filter { it.isNotEmpty() })
            // Taps the row whose texts include Fashion.
            tap(industries.findViewById<RecyclerView>(R.id.rv_industries).children.first { "Fashion" in texts(it) })
            settleUntil({ "industry: ${shopIndustry.editText?.text}" }) { shopIndustry.editText?.text.toString() == "Fashion" }
            type(shopName.editText!!, "Corner Shop")
            // The name is checked after a second's pause; the server offers a link no other shop has.
            settleUntil({ "link: ${storeLink.editText?.text}" }) { storeLink.editText?.text.toString() == "corner-shop-2" }

            // Typing the rival's link by hand must bring the "already taken" error.
            type(storeLink.editText!!, "corner-shop")
            settleUntil({ "link error: ${storeLink.error}" }) { storeLink.error == "This link is already taken." }
            type(storeLink.editText!!, "my-corner")
            // A free link clears the error and enables Next.
            settleUntil({ "error: ${storeLink.error}, next: ${nextButton.isEnabled}" }) { storeLink.error.isNullOrEmpty() && nextButton.isEnabled }
            tap(nextButton)
        }

        settleUntil({ "shown: ${screen()}" }) { screen() is ShopCreatedFragment }
        // The window's texts are printed on failure to show what was on screen.
        assertTrue(texts(activity.window.decorView).toString(), "my-corner.storefront.example/" in texts(activity.window.decorView))
        // The screen reads its title, then the store's link.
        val created = screen()!!.requireView()
        // Sorting by top checks the on-screen order: title above link.
        assertEquals(listOf("Your store is ready", "my-corner.storefront.example/"),
            listOf(R.id.textView15, R.id.tv_store_link).map { created.findViewById<TextView>(it) }.sortedBy(::top).map { it.text.toString() })
        settleUntil({ "shown: ${screen()}" }, 80) { screen() is ShopColorsFragment }

        // The theme page's script can't run here: the test sends its message to the bridge the screen registered.
        val webView = screen()!!.requireView().findViewById<WebView>(R.id.webview)
        // The loaded url is the failure message, and it must end with the themes path.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("/m-themes/en"))
        // The bridge is registered on the web view as "jsInterface".
        val bridge = shadowOf(webView).getJavascriptInterface("jsInterface") as ShopColorsFragment.ShopJsBridge
        // Palette 7 sent here is read back as 7L from the merchant.
        bridge.receiveMessage("""{"action":"SET_THEME_AND_PALETTE","payload":{"palette":7,"theme":2}}""")
        settleUntil({ "shown: ${screen()}" }) { screen() is RenvoZaSetupFragment }
        val catalogue = screen()!!.requireView()
        // The title names the industry picked earlier.
        assertEquals("Add demo products for Fashion", catalogue.findViewById<TextView>(R.id.tv_demo_products_title).text.toString())
        // Tapping the demo products card finishes setup.
        tap(catalogue.findViewById<android.view.View>(R.id.cv_demo_products))
        settleUntil({ "shown: ${screen()}" }) { screen() is MainFragment }

        // runBlocking waits for the merchant data before it is checked.
        val merchant = runBlocking { api.getMerchantData() }
        // Name, link, palette, country and the renvoZaUsage value must all match what the screens
        // set.
        assertEquals(listOf("Corner Shop", "my-corner", 7L, "PH", "USED_AT_SIGNUP"),
            listOf(merchant.storeName, merchant.slug, merchant.palette?.id, merchant.country, merchant.renvoZaUsage))
        settle(5)
    }
}
