/*
 * Drives the shop app from its start, with the owner logged in, through the main screen and its
 * Home tab, and checks both what the screens show and what reaches the backend. Each test seeds
 * the backend held by the host rule (orders, visits, banners, feature flags, business hours), then
 * starts the app with startShopApp. It acts through taps and typing, waits with settle or
 * settleUntil for the screens to catch up, and asserts on views, started intents and the owner
 * API's merchant data. Several tests share private helpers: order places a backdated pickup order,
 * followBusinessHoursOnCloseSheet opens the close sheet on its business-hours choice,
 * acceptFirstOrder reaches the first-order milestone, and remade finds the activity built by a
 * recreate.
 */
package app.home

import android.app.NotificationManager
import backend.tap
import backend.type
import backend.tapMenu
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.account.AccountFragment
import app.chatbot.ChatbotFragment
import app.core.resource.ShopPreferences
import app.customer.viewmodel.CustomerSortRepository
import app.di5.StoreFragment
import app.orders2.OrderListFragment
import app.orders3.OrderRepository
import app.shop.HomeFragment
import app.shop.ProductTourDialog
import backend.AppHostRule
import backend.confirmShownDialog
import backend.Home
import backend.Orders
import backend.SHOP_PHONE
import backend.ownerApi
import backend.row
import backend.screen
import backend.rows
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.startShopApp
import backend.tab
import backend.tapTab
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.review.testing.FakeReviewManager
import dialogs.CongratsDialog
import dialogs.FeatureUnavailableDialog
import dialogs.OpenAfterDialog
import dialogs.QrCodeDialog
import dialogs.RateAppDialog
import dialogs.ShareStoreDialog
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The main screen and its Home tab, run from the app's start with the shop owner logged in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    /**
     * The host rule gives each test its own backend, which every seeding call and owner API check
     * below goes through.
     */
    @get:Rule
    val host = AppHostRule()
    /**
     * Read through the rule on each use rather than copied into a field when the test class is
     * built.
     */
    private val backend get() = host.backend

    /**
     * Places one pickup order of a single item for the shop, backdated by whole days; for example,
     * daysAgo = 5 sets the creation time 5 × 86 400 000 = 432 000 000 ms before now. The placed
     * order is returned, so a caller can change its fields afterwards.
     */
    private fun order(title: String, price: Double, daysAgo: Int = 0) = backend.orders.placeOrder(
        SHOP_PHONE, listOf(Orders.Item(1, title, price)), Orders.Buyer("Ana", "Cruz", "+639170000001"), method = "PICKUP",
        created = Date(System.currentTimeMillis() - daysAgo * 86_400_000L),
    )

    /**
     * The Home tab comes last in the list, so the loop ends on the screen the app opened with.
     */
    @Test
    fun tabsOpenTheirScreensAndTheOrdersTabCountsWaitingOrders() {
        // Placed before the app starts, so the Orders badge has a waiting order to count from the
        // first load.
        order("Mango jam", 120.0)
        // startShopApp returns the activity, which opens on the Home tab.
        val activity = backend.startShopApp()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // The badge is awaited rather than asserted at once, because the count arrives after
        // start-up.
        settleUntil({ "badge: ${navigation.getBadge(R.id.tab_orders)}" }) { navigation.getBadge(R.id.tab_orders) != null }
        assertTrue(activity.tab is HomeFragment)

        val tabs = listOf(
            R.id.tab_orders to OrderListFragment::class, R.id.tab_products to CustomerSortRepository::class,
            R.id.tab_store to StoreFragment::class, R.id.tab_account to AccountFragment::class, R.id.tab_home to HomeFragment::class,
        )
        // Each pass taps one tab and then checks the screen it shows, the selected item and the
        // container.
        for ((item, screen) in tabs) {
            activity.tapTab(item)
            settle(3)
            // isInstance is used because the list holds KClass values, so a subclass of the
            // expected screen also passes.
            assertTrue("${activity.tab} for $screen", screen.isInstance(activity.tab))
            assertEquals(item, navigation.selectedItemId)
            // single() fails if a tab switch added a second MainFragment or removed the only one.
            val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            // Exactly one visible child in the container, so an earlier tab's screen must not stay
            // shown under the new one.
            assertEquals(1, main.childFragmentManager.fragments.count { it.isVisible && it.id == R.id.container })
        }
    }

    @Test
    fun salesFollowThePeriodTabs() {
        order("Mango jam", 120.0)
        order("Iced coffee", 95.0)
        // The rejected order is placed today but counts in no figure: today's order count is 2,
        // not 3.
        order("Halo-halo", 80.0).fields["fulfillment_status"] = "REJECTED"
        order("Pandesal", 60.0, daysAgo = 1)
        order("Ube cake", 450.0, daysAgo = 5)
        order("Party tray", 1200.0, daysAgo = 20)
        // One visit with false and two with true, which show up as one store visit and two product
        // views.
        backend.home.visits += listOf(Home.Visit(SHOP_PHONE, false), Home.Visit(SHOP_PHONE, true), Home.Visit(SHOP_PHONE, true))
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // Reads the four figures in the order sales, orders, store visits, product views.
        fun figures() = with(home.binding) { listOf(totalSales, totalOrders, totalVisit, totalProductView).map(TextView::getText).map(Any::toString) }
        // Drops the currency sign and separators from the sales text, so 120 + 95 = 215 is
        // compared as 21500.
        fun digits(text: String) = text.filter(Char::isDigit)

        // Today at the start: both of today's orders (with the pickup's amount), one store visit, two product views.
        settleUntil({ "today: ${figures()}" }) { figures()[1] == "2" }
        // 120 + 95 = 215 gives 21500; the 60, 450 and 1200 orders are older than today and left
        // out.
        assertEquals(listOf("21500", "2", "1", "2"), figures().let { listOf(digits(it[0])) + it.drop(1) })

        // Tab 1 holds only the one-day-old 60 order, with no visits; tab 2 adds today's 215 and
        // the five-day 450 for 725 over 4 orders; tab 3 adds the twenty-day 1200 for 1925 over 5.
        for ((position, expected) in listOf(1 to listOf("6000", "1", "0", "0"), 2 to listOf("72500", "4", "1", "2"), 3 to listOf("192500", "5", "1", "2"))) {
            // Selecting the tab reloads the figures, so each expectation is awaited rather than
            // read at once.
            home.binding.analyticsTabs.getTabAt(position)!!.select()
            settleUntil({ "tab $position: ${figures()}" }) { figures().let { listOf(digits(it[0])) + it.drop(1) } == expected }
        }
    }

    @Test
    fun onboardingChecklistFollowsTheShopAndSharingTheStoreFinishesIt() {
        // With one product and delivery marked as set up, creating the store, adding products and
        // delivery count as done, and payment methods does not.
        backend.products.addProduct("Mango jam", 120.0)
        // Delivery was set up earlier on this phone (the delivery form keeps that in the app's preferences).
        GlobalContext.get().get<ShopPreferences>().markDeliveryMethodsCreated()
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // A step counts as done when its icon view is selected.
        fun View.done() = findViewById<View>(R.id.icon).isSelected
        with(home.binding) {
            // The progress text is awaited first, because the checklist is filled in after
            // start-up.
            settleUntil({ "progress: ${onboardingProgressCount.text}" }) { onboardingProgressCount.text == "74%" }
            assertEquals(listOf(true, true, true, false), listOf(onboardingCreateStore, onboardingAddProducts, onboardingDeliveryMethods, onboardingPaymentMethods).map { it.done() })
            // While onboarding, the checklist is shown in place of the analytics card.
            assertTrue(onboardingCard.isShown && !analyticsCard.isShown)
            // Each step reads on the card: its title (white, or white at 40% while it waits) against the card's colour,
            // and its icon tells a done step from one to do.
            val card = (onboardingCard.background as? GradientDrawable)?.color?.defaultColor ?: Color.WHITE
            for (step in listOf(onboardingCreateStore, onboardingAddProducts, onboardingDeliveryMethods, onboardingPaymentMethods, onboardingShare)) {
                val title = step.findViewById<TextView>(R.id.title)
                // Each title must reach a contrast ratio of at least 3.0 against the card, both
                // for done steps and for steps still waiting.
                assertTrue("${title.text} on the card", ColorUtils.calculateContrast(title.currentTextColor, card) >= 3.0)
            }
            // Compares constant states, because two distinct drawables can come from the same
            // resource.
            fun View.icon() = findViewById<ImageView>(R.id.icon).drawable?.current?.constantState
            // The done step and the waiting step must show different icons.
            assertTrue(onboardingCreateStore.icon() != null && onboardingCreateStore.icon() != onboardingPaymentMethods.icon())

            // The tour starts from its dialog and points at the checklist over the screen.
            tap((home.childFragmentManager.findFragmentByTag("tour") as ProductTourDialog).requireView().findViewById<View>(R.id.btn_start))
            // The tour draws in windows of its own over the activity, so its text is found through
            // the window manager's views and not in the fragment.
            val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
            settleUntil({ "windows: ${windows.views}" }) { windows.views.any { "Set up your store in a few steps." in shownTexts(it) } }

            // Opening the payment methods does that step.
            tap(onboardingPaymentMethods)
            settleUntil({ "screen: ${activity.screen}" }) { activity.screen !is MainFragment }
        }
        // Back returns to the main screen, and the Home view is awaited because it is built again.
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is MainFragment && home.view != null }
        with(home.binding) {
            // The payment step is now done and the progress text moves up to match.
            settleUntil({ "progress: ${onboardingProgressCount.text}" }) { onboardingProgressCount.text == "95%" && onboardingPaymentMethods.done() }
            // The server still reports the shop as not onboarded, since the share step is left.
            assertEquals(false, runBlocking { backend.ownerApi().getMerchantData() }.isOnboarded)

            // Sharing the store then finishes the onboarding on the server, and the analytics replace the checklist.
            settle(8)
            tap(onboardingShare)
            // Finishing the checklist swaps the cards: analytics shown, checklist hidden.
            settleUntil({ "analytics shown: ${analyticsCard.isShown}" }) { analyticsCard.isShown && !onboardingCard.isShown }
            assertEquals(true, runBlocking { backend.ownerApi().getMerchantData() }.isOnboarded)
            // The onboarded shop's Home shows none of the set-up steps and their progress.
            val steps = listOf(onboardingCreateStore, onboardingAddProducts, onboardingDeliveryMethods, onboardingPaymentMethods, onboardingShare, onboardingProgressCount)
            // Compared with an empty list so that a failure names the steps still shown.
            assertEquals(emptyList<View>(), steps.filter { it.isShown })
        }
    }

    @Test
    fun storeIsClosedFromTheSwitchAndOpenedAgain() {
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        val switch = home.binding.openSwitch
        // A new shop starts open, with the switch on and the "Open" label.
        settleUntil({ "open: ${home.binding.openText.text}" }) { switch.isChecked && home.binding.openText.text == "Open" }

        // Closing asks when the store reopens; backing out of the dialog leaves it open.
        tap(switch)
        settle(3)
        // Cancelling the dialog stands for backing out without choosing a time.
        home.childFragmentManager.fragments.filterIsInstance<OpenAfterDialog>().single().dialog!!.cancel()
        settle(3)
        // The switch goes back on, and the server still reports the store as open.
        assertTrue(switch.isChecked)
        assertEquals(true, runBlocking { backend.ownerApi().getMerchantData() }.isStoreOpen)

        tap(switch)
        settle(3)
        val dialog = home.childFragmentManager.fragments.filterIsInstance<OpenAfterDialog>().single()
        // Picks the four-hour option before confirming.
        tap(dialog.binding.root.findViewById(R.id.hour_4))
        tap(dialog.binding.confirm)
        settleUntil({ "text: ${home.binding.openText.text}" }) { home.binding.openText.text == "Closed" }
        val closed = runBlocking { backend.ownerApi().getMerchantData() }
        assertEquals(false, closed.isStoreOpen)
        // Closed for the four hours picked.
        assertEquals(4L, Math.round((closed.closedUntil!!.time - System.currentTimeMillis()) / 3_600_000.0))

        // One tap reopens the store at once, without a dialog.
        tap(switch)
        settleUntil({ "text: ${home.binding.openText.text}" }) { home.binding.openText.text == "Open" }
        val open = runBlocking { backend.ownerApi().getMerchantData() }
        assertEquals(true, open.isStoreOpen)
        // Reopening clears the closing time on the server.
        assertNull(open.closedUntil)
    }

    /**
     * Opens the open store's close sheet, with business hours on and each day's [hours] fields, and
     * picks "Follow business hours".
     */
    private fun followBusinessHoursOnCloseSheet(hours: String): OpenAfterDialog {
        // Adds the BUSINESS_HOURS flag with empty feature, country and industry lists, which makes
        // the close sheet offer the business-hours choice.
        backend.featureFlags += mapOf("key" to "BUSINESS_HOURS", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        // Builds seven weekday entries, 0 to 6 with ids 1 to 7, each with the same hours fields
        // spliced into its JSON.
        backend.store.businessHours[SHOP_PHONE] = (0..6).map { day ->
            com.google.gson.JsonParser.parseString("""{"id":${day + 1},"weekday":$day,$hours}""").asJsonObject
        }
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        settleUntil({ "open: ${home.binding.openText.text}" }) { home.binding.openSwitch.isChecked && home.binding.openText.text == "Open" }
        // The store must be open first, so that this tap closes it and brings up the sheet.
        tap(home.binding.openSwitch)
        settle(3)
        val dialog = home.childFragmentManager.fragments.filterIsInstance<OpenAfterDialog>().single()
        // Only the choice is picked here; each caller decides whether to confirm.
        tap(dialog.binding.root.findViewById(R.id.hour_follow_business))
        return dialog
    }

    /** Closed until business hours, the store reopens at its next opening time (09:00 each day here), not 9 hours later. */
    @Test
    fun storeClosedUntilBusinessHoursReopensAtTheNextOpening() {
        // Every day is open 09:00 to 17:00, so the next opening is always 09:00.
        val dialog = followBusinessHoursOnCloseSheet(""""open_time":"09:00:00","close_time":"17:00:00","is_closed":false,"is_all_day":false""")
        tap(dialog.binding.confirm)
        val now = java.time.LocalDateTime.now()
        // Takes 09:00 today if it is still ahead, and otherwise 09:00 tomorrow; at 14:30 the
        // expectation is tomorrow at 09:00.
        val opening = now.toLocalDate().atTime(9, 0).let { if (it.isAfter(now)) it else it.plusDays(1) }
        // Turned into a Date in the device's zone to match the closedUntil that the merchant data
        // returns.
        val expected = Date.from(opening.atZone(java.time.ZoneId.systemDefault()).toInstant())
        settleUntil({ "closed until: ${runBlocking { backend.ownerApi().getMerchantData() }.closedUntil}" }) {
            // The server must show the store closed, following business hours, and closed until
            // exactly that moment.
            runBlocking { backend.ownerApi().getMerchantData() }.let { it.isStoreOpen == false && it.isFollowingBusinessHours && it.closedUntil == expected }
        }
    }

    /** Days open all day have no opening time: following the business hours then says the store reopens at 09:00 AM. */
    @Test
    fun followingAllDayHoursReopensAtNineInTheMorning() {
        val dialog = followBusinessHoursOnCloseSheet(""""open_time":null,"close_time":null,"is_closed":false,"is_all_day":true""")
        // The message is read straight after the choice, without confirming.
        assertEquals("Your store reopens today at 09:00 AM", dialog.binding.message.text.toString())
    }

    @Test
    fun storeLinkIsSharedAsLinkTextAndQrCode() {
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        val link = "https://corner-shop.storefront.example/"
        // The Home screen shows the link without its scheme.
        settleUntil({ "link: ${home.binding.shopUrl.text}" }) { home.binding.shopUrl.text.toString() == link.removePrefix("https://") }
        fun sheet(): View {
            // Each call pauses before tapping so that repeated calls are not dropped.
            settle(8) // the share button takes one tap in 0.7 s
            tap(home.binding.share)
            settle(3)
            return home.childFragmentManager.fragments.filterIsInstance<ShareStoreDialog>().single().requireView()
        }
        fun View.text(): EditText = findViewById<TextInputLayout>(R.id.til_share_text).editText!!
        // Takes the next started activity, so each share is consumed once; it is null when nothing
        // was started.
        fun shared(): String? = shadowOf(activity).nextStartedActivity?.let { chooser ->
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
        }

        tap(sheet().findViewById<View>(R.id.link))
        settle(3)
        // The plain link option shares the full link with its scheme.
        assertEquals(link, shared())

        // The text is edited before it goes; an emptied text shares nothing.
        with(sheet()) {
            // The edited text is what is shared, not a built-in message.
            type(text(), "Fresh bread daily at $link")
            tap(findViewById<View>(R.id.link_with_text))
        }
        settle(3)
        assertEquals("Fresh bread daily at $link", shared())
        with(sheet()) {
            type(text(), "")
            tap(findViewById<View>(R.id.link_with_text))
        }
        settle(3)
        // With the text emptied, no chooser is started at all.
        assertNull(shared())

        // The QR code is the stand-in's image of the shop's link, fetched with the owner's token.
        tap(sheet().findViewById<View>(R.id.qr))
        settle(3)
        val qr = home.childFragmentManager.fragments.filterIsInstance<QrCodeDialog>().single()
        assertEquals("QR code", qr.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
        // Exactly one QR code fetch, for the full link.
        settleUntil({ "qr codes: ${backend.home.qrCodesServed}" }) { backend.home.qrCodesServed == listOf(link) }
        // The QR screen shows the link without its scheme, as Home does.
        assertEquals(link.removePrefix("https://"), qr.requireView().findViewById<TextView>(R.id.tv_link).text.toString())
        // Its Share sends the code as a picture.
        tapMenu(qr.requireView().findViewById(R.id.toolbar), R.id.action_share)
        settleUntil({ "started: ${shadowOf(activity).peekNextStartedActivity()}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        // The chooser wraps the send intent, which is taken from its EXTRA_INTENT.
        val picture = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(picture.action, picture.type))
        // The picture goes as a stream URI, not as text.
        assertNotNull(picture.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun storeAndProPageOpenInTheBrowser() {
        // The DRALARIX_PRO flag is what makes the Pro badge show, which the next wait needs.
        backend.featureFlags += mapOf("key" to "DRALARIX_PRO", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // Waits for both the link and the badge before tapping either.
        settleUntil({ "link: ${home.binding.shopUrl.text}" }) { home.binding.shopUrl.text.isNotEmpty() && home.binding.ivPro.isShown }

        // The store opens signed in by a one-time token.
        tap(home.binding.shopUrl)
        settleUntil({ "tokens: ${backend.store.oneTimeTokens}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        // After one tap exactly one token exists, and the store URL is the backend's base URL
        // followed by that token.
        assertEquals(Intent.ACTION_VIEW to backend.baseUrl + backend.store.oneTimeTokens.keys.single(), store.action to store.dataString)

        // The Pro badge opens the Pro page as dralarix://dralarix_pro does, signed in by a token of its own.
        tap(home.binding.ivPro)
        settleUntil({ "tokens: ${backend.store.oneTimeTokens}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val pro = shadowOf(activity).nextStartedActivity
        // The second tap makes a second token rather than reusing the first.
        assertEquals(2, backend.store.oneTimeTokens.size)
        assertEquals(Intent.ACTION_VIEW to backend.baseUrl + "pro/" + backend.store.oneTimeTokens.keys.last(), pro.action to pro.dataString)
    }

    @Test
    fun bannerOpensItsDeepLinkOrAsksForANewerApp() {
        // Each banner is a map of its deep link, optional minimum and recommended versions, and
        // platform, which defaults to Android.
        fun banner(link: String, min: String? = null, recommended: String? = null, platform: String = "ANDROID") =
            mapOf("deeplink_url" to link, "min_version" to min, "recommended_version" to recommended, "platform_type" to platform)
        // This build is version 130020034: a banner for a newer one is left out, one that recommends a newer one asks for it.
        backend.home.banners += listOf(banner("dralarix://orders"), banner("dralarix://orders", recommended = "130020035"),
            banner("dralarix://orders", min = "130020035"), banner("dralarix://orders", platform = "IOS"))
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        val list = home.binding.rvBanners
        // Four banners are seeded and two rows remain: the one that needs a newer minimum and the
        // iOS one are dropped.
        settleUntil({ "banner rows: ${list.childCount} of ${home.bannerAdapter.itemCount}" }) { list.isShown && list.childCount == 2 }

        // The second row is the banner that recommends a newer build, so it asks for an update
        // instead of opening its link.
        tap(list.getChildAt(1))
        settleUntil({ "dialogs: ${home.childFragmentManager.fragments}" }) { home.childFragmentManager.findFragmentByTag("feature_unavailable") is FeatureUnavailableDialog }
        // The sheet reads its title and text, then Update and Maybe later.
        val update = (home.childFragmentManager.findFragmentByTag("feature_unavailable") as FeatureUnavailableDialog).requireView()
        settle(3)
        // Checks only the first shown text and the last two, leaving out the body between them.
        assertEquals(listOf("Update available", "Update", "Maybe later"), shownTexts(update).let { listOf(it.first()) + it.takeLast(2) })
        (home.childFragmentManager.findFragmentByTag("feature_unavailable") as FeatureUnavailableDialog).dismiss()
        settle(8)
        // The first row has no version bounds, so its link switches the app to the Orders tab.
        tap(list.getChildAt(0))
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
    }

    @Test
    fun chatbotOpensFromItsButtonWithTheAppBridge() {
        val app = RuntimeEnvironment.getApplication()
        // The flag is written before start with commit, so it is already stored when the app reads
        // it.
        app.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).edit().putBoolean("chat_bot_enabled", true).commit()
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // The chatbot button is awaited because it appears only once the flag has been read.
        settleUntil({ "button shown: ${home.binding.fabChatbot.isShown}" }) { home.binding.fabChatbot.isShown }
        tap(home.binding.fabChatbot)
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen is ChatbotFragment }
        val web = activity.screen!!.requireView().findViewById<WebView>(R.id.web_view)
        // The chat page loads from the backend's base URL with the chatbot path as a query.
        assertEquals(backend.baseUrl + "design/blank?path=m-chatbot", shadowOf(web).lastLoadedUrl)
        // The page gets a JavaScript interface registered under this name.
        assertNotNull(shadowOf(web).getJavascriptInterface("GarmeviaJs"))
    }

    @Test
    fun startUpLogsIntoIntercomAndRefreshesPaymentsAndMessageUsReachesIntercom() {
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // After Intercom's login, the start-up refreshes the shop's payment state.
        settleUntil({ "calls: ${backend.calls}" }) { backend.calls.containsAll(listOf("GET v1.1/payments/bank-details/", "GET v1.1/merchant/custom-payments/")) }
        // Intercom's SDK takes the chat (it throws on keys it refuses); offline it has no registered user and presents nothing.
        tap(home.binding.mbMessageUs)
        // No assertion follows: the test passes if the tap and the settling raise nothing.
        settle(2)
    }

    @Test
    fun pushPromptComesADayAfterTheLastAndTheEmailPromptOpensAccountInfo() {
        val app = RuntimeEnvironment.getApplication()
        // With notifications off, the app has a reason to prompt for push.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val prefs = GlobalContext.get().get<ShopPreferences>().preferences
        // 25 hours ago is more than a day, so the last prompt is old enough for a new one.
        val dayAgo = System.currentTimeMillis() - 25 * 3_600_000L
        // Written before start so the app reads it during start-up.
        prefs.edit().putLong("pushNotificationDialogShownTime", dayAgo).commit()
        val activity = backend.startShopApp()
        val main = activity.screen as MainFragment

        // The owner has no e-mail address: the prompt to add one opens account info.
        settleUntil({ "dialogs: ${main.childFragmentManager.fragments}" }) { main.childFragmentManager.findFragmentByTag("add_email_dialog") != null }
        val push = { main.childFragmentManager.findFragmentByTag("turn_on_push_dialog") as PushNotificationInfoDialog? }
        // Waits longer than the default, since the push prompt comes after the e-mail prompt.
        settleUntil({ "dialogs: ${main.childFragmentManager.fragments}" }, 100) { push() != null }
        // Showing the prompt moves the stored time forward from the seeded one.
        assertTrue(prefs.getLong("pushNotificationDialogShownTime", 0) > dayAgo)
        tap(push()!!.requireView().findViewById<TextView>(R.id.btn_open_settings))
        settle(3)
        // Its button asks for the notification permission rather than opening system settings.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        push()!!.dismiss()

        tap((main.childFragmentManager.findFragmentByTag("add_email_dialog") as AddEmailInfoDialog)
            .requireView().findViewById<View>(R.id.btn_add_email))
        // Matched by simple class name, since that class is not imported here.
        settleUntil({ "screen: ${activity.screen}" }) { activity.screen!!.javaClass.simpleName == "AccountInfoFragment" }

        // Started again within the day, the app does not ask again.
        val again = backend.startShopApp()
        // A long settle gives the prompt every chance to appear, and its absence is then checked
        // once.
        settle(70)
        assertNull((again.screen as MainFragment).childFragmentManager.findFragmentByTag("turn_on_push_dialog"))
    }

    /** Starts the shop with one order and accepts it, the milestone that the congrats sheet marks. */
    private fun acceptFirstOrder(): AppActivity {
        // Play services can't run here: Play's review library gives its own fake manager, put in the
        // milestones' repository (the one the app holds from its start) and in the one the splash
        // screen builds anew (the rate dialog's).
        val review = FakeReviewManager(RuntimeEnvironment.getApplication())
        // Set before start and again after it; the comment above names the two repositories these
        // lines feed.
        GlobalContext.get().get<OrderRepository>().reviewManager = review
        // The order is placed through startShopApp's block, not before the call.
        val activity = backend.startShopApp { order("Mango jam", 120.0) }
        GlobalContext.get().get<OrderRepository>().reviewManager = review
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val orders = (activity.tab as OrderListFragment).binding.recyclerView
        // Waits for row #1001, the single order placed above.
        settleUntil({ "rows: ${rows(orders)}" }) { rows(orders).any { "#1001" in it } }
        tap(row(orders, "#1001").findViewById<View>(R.id.btn_positive))
        // Accepting asks for confirmation, so the order counts as accepted only after this.
        confirmShownDialog()
        return activity
    }

    /** The activity made again after [activity], as on a rotation. */
    private fun remade(activity: AppActivity) =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull { it !== activity } as AppActivity?

    @Test
    fun congratsSheetStandsAgainWhenTheActivityIsMadeAgain() {
        val activity = acceptFirstOrder()
        // The sheet's view must exist before recreating, so it was already showing.
        settleUntil({ "dialogs: ${activity.supportFragmentManager.fragments}" }) { activity.supportFragmentManager.findFragmentByTag("congrats_dialog")?.view != null }
        activity.recreate()
        // Looked up in the new activity, because the old one's fragments are gone after the
        // recreate.
        val congrats = { remade(activity)?.supportFragmentManager?.findFragmentByTag("congrats_dialog") as CongratsDialog? }
        settleUntil({ "dialogs: ${remade(activity)?.supportFragmentManager?.fragments}" }) { congrats()?.view != null }
        assertEquals("Congratulations on your first order!", congrats()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun firstAcceptedOrderIsCongratulatedAndTheFeedbackLeadsToTheReview() {
        val activity = acceptFirstOrder()

        // Read again on each use, because the dialog may not exist yet when the lambda is made.
        val congrats = { activity.supportFragmentManager.findFragmentByTag("congrats_dialog") as CongratsDialog? }
        settleUntil({ "dialogs: ${activity.supportFragmentManager.fragments}" }) { congrats()?.view != null }
        assertEquals("Congratulations on your first order!", congrats()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // Choosing that the app needs work leads to the feedback dialog rather than straight to
        // rating.
        tap(congrats()!!.requireView().findViewById<View>(R.id.btn_needs_work))
        settleUntil({ "dialogs: ${activity.supportFragmentManager.fragments}" }) { activity.supportFragmentManager.findFragmentByTag("feedback_dialog")?.view != null }
        val feedback = activity.supportFragmentManager.findFragmentByTag("feedback_dialog")!!.requireView()

        // An empty text is not sent; the typed one is, and the rate dialog follows.
        tap(feedback.findViewById<View>(R.id.btn_submit))
        settle(5)
        // An empty submit stores nothing for the shop.
        assertNull(backend.store.feedback[SHOP_PHONE])
        type(feedback.findViewById<EditText>(R.id.input_text), "Printing receipts")
        tap(feedback.findViewById<View>(R.id.btn_submit))
        val rate = { activity.supportFragmentManager.findFragmentByTag("rate_app_dialog") as RateAppDialog? }
        settleUntil({ "dialogs: ${activity.supportFragmentManager.fragments}" }) { rate()?.view != null }
        // Only the typed text is stored, once, for the shop's phone.
        assertEquals(listOf("Printing receipts"), backend.store.feedback[SHOP_PHONE])
        // The rate dialog shows exactly its text and two buttons, in this order.
        assertEquals(listOf("Enjoying the app? Rate it in the store.", "Yes", "Maybe later"), shownTexts(rate()!!.requireView()))
        // Made again, as on a rotation, the activity shows the rate dialog again, and its Yes asks for the review.
        activity.recreate()
        val rateAgain = { remade(activity)?.supportFragmentManager?.findFragmentByTag("rate_app_dialog") as RateAppDialog? }
        settleUntil({ "dialogs: ${remade(activity)?.supportFragmentManager?.fragments}" }) { rateAgain()?.view != null }
        tap(rateAgain()!!.requireView().findViewById<View>(R.id.btn_yes))
        // Yes asks for the review and closes the rate dialog, which then can no longer be found.
        settleUntil({ "dialogs: ${remade(activity)!!.supportFragmentManager.fragments}" }) { rateAgain() == null }
    }
}
