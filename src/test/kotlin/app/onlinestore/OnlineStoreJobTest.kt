package app.onlinestore

import android.app.AlertDialog
import backend.tap
import backend.left
import backend.type
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.domain.DomainSummaryFragment
import app.home.MainFragment
import app.webbridge.DesignWebViewFragment
import backend.AppHostRule
import backend.logIn
import backend.openShop
import backend.retrofit
import backend.screen
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.startApp
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.core.view.SearchView
import dialogs.OpenAfterDialog
import finddomain.FindDomainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The online store's link and open state, a custom domain, and the store design editor. */
@RunWith(RobolectricTestRunner::class)
class OnlineStoreJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    private fun rule(key: String) = mapOf("key" to key, "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** The newest dialog of AndroidX's AlertDialog, which Robolectric's alert shadow does not track. */
    private fun latestCompatAlert() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /** Gives the user of [phone] an active Pro subscription, as the billing server would after a purchase. */
    private fun givePro(phone: String) {
        backend.store.subscriptions[phone] = mapOf("custom_price" to 0.0, "status" to "ACTIVE", "plan" to mapOf("name" to "", "description" to "Pro"), "note" to "")
    }

    /** On a phone-sized screen, where the reopen sheet's choices and its Confirm show whole. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun storeLinkAndOpenState() {
        backend.featureFlags += listOf(rule("ONLINE_STORE"), rule("DRALARIX_PRO"))
        // Another shop already has the link "corner-bakery".
        runBlocking { backend.retrofit(backend.logIn("+639170000001", RuntimeEnvironment.getApplication())).create(ApiService::class.java)
            .updateMerchantData(mapOf("store_name" to "Corner Bakery", "slug" to "corner-bakery")) }
        val api = backend.openShop()
        // The owner set the shop's business hours earlier: nine to six every day.
        runBlocking { api.createBusinessHoursBulk((0..6).map { BusinessDay(null, it, "", "09:00:00", "18:00:00", false, false) }) }
        val activity = startApp("dralarix://store/online_store")
        val screen = activity.screen as StoreSettingsFragment
        with(screen.binding) {
            settleUntil({ "link: ${storeLink.editText?.text}" }) { storeLink.editText?.text.toString() == "corner-shop" }
            // The field reads as the link: the slug, then the store host after it.
            assertEquals(".storefront.example", etLink.suffix)
            type(storeLink.editText!!, "corner-bakery")
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }
            tap(save)
            settle(2)
            tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "alert: ${shadowOf(latestAlert()).message}" }) { shadowOf(latestAlert()).message.toString() == "This link is already taken." }
            tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE))

            type(storeLink.editText!!, "corner-bakery-ph")
            settle(8) // the save button takes one tap in 0.7 s
            tap(save)
            settle(2)
            tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "alert: ${shadowOf(latestAlert()).title}" }) { shadowOf(latestAlert()).title.toString() == "Store link updated" }
            assertEquals("corner-bakery-ph", runBlocking { api.getMerchantData() }.slug)

            // The store follows its business hours, so the switch asks first; Cancel goes on to close it.
            tap(available)
            settleUntil({ "alert: ${shadowOf(latestAlert()).title}" }) { shadowOf(latestAlert()).title.toString() == "Your store follows business hours" }
            tap(latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE))
            settle(3)
            // Closing the store asks when it reopens, the shop's business hours among the choices: after twelve hours.
            val reopen = screen.childFragmentManager.fragments.filterIsInstance<OpenAfterDialog>().single()
            assertTrue("choices: ${shownTexts(reopen.binding.openAfter)}", "Business hours open it" in shownTexts(reopen.binding.openAfter))
            // The hours are set, so the sheet does not ask to set them.
            assertFalse("texts: ${shownTexts(reopen.requireView())}", reopen.binding.cvBusinessHours.isShown)
            tap(reopen.binding.root.findViewById(R.id.hour_12))
            tap(reopen.binding.confirm)
            settleUntil({ "status: ${status.text}" }) { status.text.toString() == "Closed" }
        }
        val merchant = runBlocking { api.getMerchantData() }
        assertEquals(false, merchant.isStoreOpen)
        assertEquals(12L, Math.round((merchant.closedUntil!!.time - System.currentTimeMillis()) / 3_600_000.0))

        // Without Pro, the custom domain card opens the upgrade page in the browser, signed in by a one-time token.
        tap(screen.binding.cardCustomDomain)
        settleUntil({ "tokens: ${backend.store.oneTimeTokens}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        val token = backend.store.oneTimeTokens.keys.single()
        assertEquals(Intent.ACTION_VIEW to backend.baseUrl + token, browser.action to browser.dataString)
    }

    @Test
    fun customDomainIsFoundAndConnected() {
        backend.featureFlags += listOf(rule("ONLINE_STORE"), rule("DRALARIX_PRO"))
        val api = backend.openShop()
        // Home's "get domain" wants Pro: without it, the Pro page opens, signed in by a one-time token (issue 34).
        val home = startApp()
        settle(10)
        tap((home.screen as MainFragment).requireView().findViewById<View>(R.id.container_get_domain))
        settleUntil({ "started: ${shadowOf(home).peekNextStartedActivity()}" }) { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(backend.baseUrl + "pro/" + backend.store.oneTimeTokens.keys.single(), shadowOf(home).nextStartedActivity.dataString)

        givePro("+639171234567")
        backend.store.domains["cornershop.com"] = "+639170000001"
        listOf("solo.com", "solo.store", "solo.shop").forEach { backend.store.domains[it] = "+639170000001" }
        val activity = startApp("dralarix://store/online_store")
        val online = activity.screen as StoreSettingsFragment
        settleUntil({ "pro: ${online.viewModel.subscriptionState.value}" }) { online.viewModel.subscriptionState.value?.isProPlanActive == true }
        settle(5)
        tap(online.binding.cardCustomDomain)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is FindDomainFragment }
        val find = activity.screen as FindDomainFragment
        with(find.binding) {
            val input = searchView.findViewById<EditText>(R.id.text_input)
            // The search and its hint stand inset from the screen's edge, as the other searches do.
            assertTrue("search at ${left(searchView)}, hint at ${left(tvSearchHint)}", left(searchView) > 0 && left(tvSearchHint) > 0)
            // A name with a space is no domain: the server refuses it and the screen shows its error.
            type(input, "corner shop")
            settleUntil({ "error shown: ${errorContainer.visibility}" }) { errorContainer.visibility == View.VISIBLE }
            type(input, "cornershop")
            settleUntil({ "results: ${texts(content)}, domains: ${find.viewModel.domains.value}, shown: ${scrollView.visibility}, error: ${errorContainer.visibility}" }) {
                "cornershop.store" in texts(content)
            }
            // A domain that another shop holds is not offered.
            assertEquals(listOf("cornershop.store", "cornershop.shop", "cornershop.net"), texts(content).filter { it.startsWith("cornershop.") })
            tap(content.children.first { "cornershop.store" in texts(it) })
            settleUntil({ "save: ${containerSave.visibility}" }) { containerSave.visibility == View.VISIBLE }
            // A search that finds one domain shows that one alone.
            type(input, "solo")
            settleUntil({ "results: ${texts(content)}" }) { "solo.net" in texts(content) }
            assertEquals(listOf("solo.net"), texts(content).filter { "." in it })
            type(input, "cornershop")
            settleUntil({ "results: ${texts(content)}" }) { "cornershop.store" in texts(content) }
            tap(content.children.first { "cornershop.store" in texts(it) })
            settleUntil({ "save: ${containerSave.visibility}" }) { containerSave.visibility == View.VISIBLE }
            settle(2)
            // Save shows whole at the screen's foot after a pick, before the user drags anything.
            val saveOnScreen = android.graphics.Rect()
            assertTrue(containerSave.getGlobalVisibleRect(saveOnScreen))
            assertEquals("Save's visible height", containerSave.height, saveOnScreen.height())
            tap(btnSave)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DomainSummaryFragment }
        tap(activity.screen!!.requireView().findViewById<View>(R.id.btn_connect))
        settle(2)
        tap(latestCompatAlert().getButton(DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is StoreSettingsFragment }
        assertEquals(listOf("cornershop.store"), runBlocking { api.getMerchantData() }.customDomains.map { it.name })
        // The domain is up: the online store shows it in place of the store link.
        val shown = activity.screen as StoreSettingsFragment
        settleUntil({ "link: ${shown.binding.storeLink.editText?.text}" }) { shown.binding.storeLink.editText?.text.toString() == "cornershop.store" }
    }

    @Test
    fun storeDesignEditorTalksThroughItsBridge() {
        backend.featureFlags += rule("DESIGN")
        backend.openShop()
        val activity = startApp("dralarix://store/design")
        val design = activity.screen as DesignWebViewFragment
        val web = design.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(backend.baseUrl + "design/blank", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("GarmeviaJs") as DesignWebViewFragment

        // The page's Pro event opens the Pro page that it names, under the app's Pro address.
        bridge.GarmeViaWebAppCustomEvent("""{"type":"dralarix_pro","payload":{"pro_url":"https://pro.example/pro/plans/yearly"}}""")
        val pro = shadowOf(activity).nextStartedActivity
        assertEquals(backend.baseUrl + "pro/plans/yearly", pro.dataString)
        // The page closes the editor.
        bridge.closeWindow()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
    }
}
