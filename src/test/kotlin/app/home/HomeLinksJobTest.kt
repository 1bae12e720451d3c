/*
 * Drives Home under Robolectric through three journeys: sharing the store to stories and opening
 * its store sheet, deep links that do what Home's buttons do, and the product tour with its
 * balloon. Each test begins with startHome, which waits until Home's link label shows the shop
 * link without its scheme, so later steps act on a loaded shop. Steps alternate between acting on
 * views (taps, dialog cancels, back presses, new intents) and waiting with settle or settleUntil.
 * Results are read from the rule's backend, from Robolectric shadows of the activity and web
 * views, and from fragments found by type or tag in Home's child fragment manager.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.onlinestore.StoreSettingsFragment
import app.shop.HomeFragment
import app.shop.ProductTourDialog
import app.shop.ui.ShareStoriesFragment
import backend.AppHostRule
import backend.screen
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.startShopApp
import backend.tab
import backend.tap
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import dialogs.DemoStoreDialog
import dialogs.OpenAfterDialog
import dialogs.ShareStoreDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Home's share-to-stories and "view", the links that do what Home's buttons do, and the product tour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeLinksJobTest {
    /**
     * The rule supplies the backend; the getter below reads it through the rule on every use
     * instead of keeping its own copy.
     */
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val link = "https://corner-shop.storefront.example/"

    /**
     * Returns only once Home's link label matches the shop link, so every test starts with the
     * shop's data already shown; the cast assumes the shown tab is Home.
     */
    private fun startHome(): AppActivity = backend.startShopApp().also { activity ->
        settleUntil({ "link: ${(activity.tab as HomeFragment).binding.shopUrl.text}" }) {
            (activity.tab as HomeFragment).binding.shopUrl.text.toString() == link.removePrefix("https://")
        }
    }

    /**
     * A plain cast: it throws if the current tab is not HomeFragment, unlike storeSheet below.
     */
    private val AppActivity.home get() = tab as HomeFragment

    /**
     * Null when the tab is not Home or no fragment is tagged "webview"; a fragment with that tag
     * but another type would make the cast throw.
     */
    private fun AppActivity.storeSheet(): DemoStoreDialog? = (tab as? HomeFragment)?.childFragmentManager?.findFragmentByTag("webview") as DemoStoreDialog?

    @Test
    fun storiesShowTheShopsLinkAndShareItsCardAndViewOpensTheStore() {
        val activity = startHome()
        settle(8) // the share button takes one tap in 0.7 s
        tap(activity.home.binding.share)
        settle(3)
        // single() requires exactly one ShareStoreDialog among Home's child fragments, so a second
        // sheet left open would fail here.
        tap(activity.home.childFragmentManager.fragments.filterIsInstance<ShareStoreDialog>().single().requireView().findViewById<View>(R.id.stories))
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is ShareStoriesFragment }
        // The stories view is kept and reused below, so the checks run against this one screen
        // instance.
        val stories = activity.screen!!.requireView()
        val page = stories.findViewById<WebView>(R.id.webview)
        assertEquals(link, shadowOf(page).lastLoadedUrl)
        settleUntil({ "link: ${stories.findViewById<TextView>(R.id.tv_store_link).text}" }) {
            stories.findViewById<TextView>(R.id.tv_store_link).text.toString() == link.removePrefix("https://")
        }

        // Once the page has loaded, the card is shared as an image.
        shadowOf(page).webViewClient.onPageFinished(page, link) // the web engine reports the page loaded
        // The Share button is only checked after onPageFinished has been delivered, so the test
        // waits for it to become enabled.
        settleUntil({ "share enabled: false" }) { stories.findViewById<View>(R.id.btn_share).isEnabled }
        tap(stories.findViewById(R.id.btn_share))
        settleUntil({ "started: nothing" }) { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent is a chooser; the intent actually sent sits in its EXTRA_INTENT, and
        // both actions plus the PNG type are checked together.
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "image/png"), listOf(chooser.action, sent.action, sent.type))

        // Change turns the card away, restyles it and turns it back in.
        val card = stories.findViewById<View>(R.id.container)
        tap(stories.findViewById(R.id.btn_change))
        // Ten settle rounds let the turn away and back finish before rotation and z order are
        // read.
        settle(10)
        val shadow = stories.findViewById<View>(R.id.black_content_shadow)
        val cardFace = stories.findViewById<View>(R.id.materialCardView)
        // Passes only if the card ends at rotationY 0, the dark shadow layer is shown, and that
        // layer's z is not above the card face's.
        assertTrue("card turned ${card.rotationY}, restyled ${shadow.isShown}, shadow z ${shadow.z} over card z ${cardFace.z}",
            card.rotationY == 0f && shadow.isShown && shadow.z <= cardFace.z)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back must return to MainFragment with Home as its tab before Home's view button can be
        // tapped.
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is MainFragment && activity.tab is HomeFragment }
        settle(8)
        tap(activity.home.binding.buttonView)
        settleUntil({ "dialogs: ${activity.home.childFragmentManager.fragments}" }) { activity.storeSheet()?.view != null }
        assertEquals(link, shadowOf(activity.storeSheet()!!.binding.webview).lastLoadedUrl)

        // Closed, the store stays closed when Home comes back from another screen.
        activity.storeSheet()!!.dialog!!.cancel()
        // After cancelling the sheet, Home is left for payment methods and entered again, so a
        // sheet that came back with Home would show up in the final null check.
        settle(3)
        tap(activity.home.binding.onboardingPaymentMethods)
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen !is MainFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is MainFragment && activity.home.view != null }
        settle(10)
        assertNull(activity.storeSheet())
    }

    @Test
    fun shareViewStoreAndProLinksDoWhatHomesButtonsDo() {
        // Adds a feature flag entry with the DRALARIX_PRO key and empty feature, country and
        // industry lists.
        backend.featureFlags += mapOf("key" to "DRALARIX_PRO", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val activity = startHome()
        // onNewIntent is protected on Activity, so it is called by reflection with a VIEW intent
        // carrying the given URI, as if a link had been opened while the app runs.
        fun open(uri: String) = ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))))
        // Found by the "share" tag, in the same way storeSheet finds the store sheet by "webview".
        fun shareSheet() = (activity.tab as? HomeFragment)?.childFragmentManager?.findFragmentByTag("share") as ShareStoreDialog?

        open("dralarix://share")
        settleUntil({ "dialogs: ${activity.tab?.childFragmentManager?.fragments}" }) { shareSheet()?.view != null }
        // The share sheet is cancelled here, so the null check after view_store shows it stayed
        // closed.
        shareSheet()!!.dialog!!.cancel()
        settle(3)

        open("dralarix://view_store")
        settleUntil({ "dialogs: ${activity.tab?.childFragmentManager?.fragments}" }) { activity.storeSheet()?.view != null }
        assertEquals(link, shadowOf(activity.storeSheet()!!.binding.webview).lastLoadedUrl)
        assertNull(shareSheet())

        // The Pro page opens in the browser, signed in by a one-time token.
        open("dralarix://dralarix_pro")
        // The Pro link starts an outside activity rather than a sheet, so the wait is on the next
        // started activity.
        settleUntil({ "started: nothing" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val pro = shadowOf(activity).nextStartedActivity
        // single() also asserts that exactly one one-time token exists at this point, and the URL
        // is baseUrl plus "pro/" plus that token.
        assertEquals(Intent.ACTION_VIEW to backend.baseUrl + "pro/" + backend.store.oneTimeTokens.keys.single(), pro.action to pro.dataString)

        // The custom-domain link opens Online store and its custom-domain card: without Pro, the Pro upgrade page.
        val proToken = backend.store.oneTimeTokens.keys.single()
        open("dralarix://custom_domain")
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is StoreSettingsFragment }
        val online = activity.screen as StoreSettingsFragment
        settleUntil({ "sheets: ${online.childFragmentManager.fragments}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        // Subtracting the Pro token's key leaves exactly the token issued for the custom-domain
        // page; this URL has no "pro/" segment.
        assertEquals(backend.baseUrl + (backend.store.oneTimeTokens.keys - proToken).single(), shadowOf(activity).nextStartedActivity.dataString)
        // Online store must not open its OpenAfterDialog for the custom-domain card.
        assertEquals(emptyList<OpenAfterDialog>(), online.childFragmentManager.fragments.filterIsInstance<OpenAfterDialog>())
    }

    @Test
    fun productTourShowsOnceAndItsBalloonGoesWithHome() {
        val activity = startHome()
        val home = activity.home
        // Tours are counted among Home's child fragments; balloons are counted across all window
        // views whose shown texts include the tour line.
        fun tours() = home.childFragmentManager.fragments.filterIsInstance<ProductTourDialog>()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        fun balloons() = windows.views.count { "Set up your store in a few steps." in shownTexts(it) }
        // Leaves Home for payment methods, asserts no balloon shows off Home, then returns and
        // settles long enough for a balloon or tour to reappear.
        fun toPaymentsAndBack() {
            tap(home.binding.onboardingPaymentMethods)
            settleUntil({ "screen: ${activity.screen}" }) { activity.screen !is MainFragment }
            settle(5)
            assertEquals(0, balloons())
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil({ "screen: ${activity.screen}" }) { activity.screen is MainFragment && home.view != null }
            settle(30)
        }
        settle(30) // the shop is fetched again after the start
        // Exactly one tour must show after the start, even though the shop is fetched again.
        assertEquals(1, tours().size)

        // Seen once and closed, the tour does not ask again; its balloon shows over Home only, once.
        tours().single().dialog!!.cancel()
        settle(3)
        toPaymentsAndBack()
        // Each return to Home must leave zero tours and exactly one balloon, so the balloon is
        // neither lost nor added again.
        assertEquals(0 to 1, tours().size to balloons())
        toPaymentsAndBack()
        assertEquals(0 to 1, tours().size to balloons())
    }
}
