package app.account

import backend.top
import android.content.Context
import backend.tap
import backend.type
import backend.tapItem
import backend.tapMenu
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountInfoFragment
import app.accountdelete.AccountDeleteFragment
import app.accountdelete.DeleteAccountDialog
import app.alerts.SettingsFragment
import api.ApiService
import api.AuthApi
import app.core.resource.SessionStore
import app.core.resource.UrlPreferences
import app.feedback.FeedbackDialogFragment
import app.fragment.factory.DevModeFactory
import app.home.MainFragment
import app.timer.AuthVerificationFragment
import app.auth.login.AuthLoginFragment
import app.core.resource.ShopPreferences
import backend.AppHostRule
import backend.FirebaseTokens
import backend.openShop
import backend.retrofit
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startApp
import backend.texts
import backend.shownTexts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import devmode.DevModeFragment
import kotlinx.coroutines.runBlocking
import navigation.AnalyticsTracker
import navigation.NavDestinationFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The Account tab, account info and its verification, deletion, settings, logout and developer mode. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val phone = "+639171234567"

    /** The language change sets the JVM's default locale, which the next tests in this process would read. */
    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    private fun AppActivity.accountTab(): AccountFragment {
        val main = screen as MainFragment
        tap(main.requireView().findViewById<View>(R.id.tab_account))
        val account = { main.childFragmentManager.fragments.filterIsInstance<AccountFragment>().singleOrNull() }
        settleUntil({ "children: ${main.childFragmentManager.fragments}" }) { account()?.isVisible == true }
        return account()!!
    }

    /**
     * Runs [block] (taps, then settling) and gives back the status with which the app's code asked
     * to end the process meanwhile (the test JVM goes on), or null.
     */
    @Suppress("DEPRECATION", "removal")
    private fun exitDuring(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(code: Int) {
                if (status == null) status = code
                throw SecurityException("exit($code)")
            }
        })
        try {
            runCatching(block)
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    private fun launchFlags(vararg flags: String) = RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
        .edit().apply { flags.forEach { putBoolean(it, true) } }.commit()

    @Test
    fun emailIsAddedAndVerifiedByItsCode() {
        backend.openShop(phone)
        val activity = startApp("dralarix://account/account")
        val info = activity.screen as AccountInfoFragment
        with(info.binding) {
            settleUntil({ "phone: ${tilPhoneNumber.editText?.text}" }) { tilPhoneNumber.editText?.text.toString() == "917 123 4567" }
            // An address without its domain leaves saving off.
            type(tilEmail.editText!!, "owner@corner")
            settle(3)
            assertTrue(!btnSave.isEnabled)
            type(tilEmail.editText!!, "owner@cornershop.ph")
            settleUntil({ "save: ${btnSave.isEnabled}" }) { btnSave.isEnabled }
            tap(btnSave)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AuthVerificationFragment }
        val code = backend.sentCodes.getValue("owner@cornershop.ph")
        val field = activity.screen!!.requireView().findViewById<EditText>(R.id.verification_code_edittext)
        type(field, "00000000".takeIf { it != code } ?: "11111111")
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "The code is wrong or has expired." in texts(activity.window.decorView) }
        type(field, code)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen !is AuthVerificationFragment }
        assertEquals("owner@cornershop.ph", backend.account.emails[phone])
    }

    @Test
    fun phoneIsAddedAndVerifiedByAResentCode() {
        backend.openShop(phone) // another user holds this number
        // A Google sign-in leaves the account without a phone number, so its field is editable.
        val app = RuntimeEnvironment.getApplication()
        val token = runBlocking { backend.retrofit().create(AuthApi::class.java).convertSocialToken(
            mapOf("grant_type" to "convert_token", "client_id" to "YOUR_CLIENT_ID", "backend" to "google-oauth2", "token" to "google-owner")) }
        SessionStore(app).run { saveAccessToken(token.accessToken); saveRefreshToken(token.refreshToken); savePhone(""); setLoggedIn(true) }
        runBlocking { backend.retrofit(token.accessToken).create(ApiService::class.java).updateMerchantData(
            mapOf("store_name" to "Owner shop", "slug" to "owner-shop", "palette" to mapOf("id" to 1), "country" to "PH", "seller_category" to 1, "time_zone" to "UTC")) }
        val activity = startApp("dralarix://account/account")
        val info = activity.screen as AccountInfoFragment
        with(info.binding) {
            settleUntil({ "phone field: ${tilPhoneNumber.isEnabled}, prefix: ${tilPhoneNumber.prefixText}" }) { tilPhoneNumber.isEnabled && "+63" in tilPhoneNumber.prefixText.toString() }
            // A number shorter than the country's mask leaves saving off.
            type(tilPhoneNumber.editText!!, "917 123")
            settle(3)
            assertTrue(!btnSave.isEnabled)
            // A number that another account holds is refused by the server.
            type(tilPhoneNumber.editText!!, "917 123 4567")
            settleUntil({ "save: ${btnSave.isEnabled}" }) { btnSave.isEnabled }
            tap(btnSave)
            settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "A user with this phone number already exists." in texts(activity.window.decorView) }
            type(tilPhoneNumber.editText!!, "917 000 2222")
            settleUntil({ "save: ${btnSave.isEnabled}" }) { btnSave.isEnabled }
            settle(8)
            tap(btnSave)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AuthVerificationFragment }
        val first = backend.sentCodes.getValue("+639170002222")
        val verify = activity.screen!!.requireView()
        tap(verify.findViewById<View>(R.id.resend_verification_code))
        settleUntil({ "codes: ${backend.sentCodes}" }) { backend.sentCodes["+639170002222"] != first }
        // The code sent first no longer counts.
        val field = verify.findViewById<EditText>(R.id.verification_code_edittext)
        type(field, first)
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "The code is wrong or has expired." in texts(activity.window.decorView) }
        type(field, backend.sentCodes.getValue("+639170002222"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen !is AuthVerificationFragment }
        assertEquals("+639170002222", backend.account.phones["google:google-owner"])
    }

    @Test
    fun accountIsDeletedWithAReason() {
        backend.openShop(phone)
        val activity = startApp("dralarix://account/account")
        tapMenu((activity.screen as AccountInfoFragment).binding.toolbar, R.id.delete)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AccountDeleteFragment }
        val delete = activity.screen as AccountDeleteFragment
        val button = delete.requireView().findViewById<View>(R.id.btn_delete)
        settleUntil({ "texts: ${texts(delete.requireView())}" }) { "No issues found" in texts(delete.requireView()) && button.isEnabled }
        // Nothing is left to finish, so each status row's mark shows green.
        val marks = listOf(R.id.status_unfulfilled_orders, R.id.status_incomplete_payouts, R.id.status_incomplete_refunds)
            .map { delete.requireView().findViewById<View>(it).findViewById<com.google.android.material.card.MaterialCardView>(R.id.status_icon_color) }
        assertTrue(marks.all { it.isShown && it.width > 0 })
        assertEquals(List(3) { 0xFF43A047.toInt() }, marks.map { it.cardBackgroundColor.defaultColor })
        // The dialog takes the reasons the screen has loaded when Delete is tapped.
        settleUntil({ "reasons loaded: ${delete.viewModel.labels}" }) { delete.viewModel.labels.size > 1 }
        tap(button)
        settle(3)
        val dialog = delete.childFragmentManager.findFragmentByTag("delete_account") as DeleteAccountDialog
        val reason = dialog.requireView().findViewById<View>(R.id.til_reason)
        val send = dialog.requireView().findViewById<View>(R.id.btn_delete)
        // No reason picked yet: deleting asks nothing.
        tap(send)
        settle(2)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        tap((reason as com.google.android.material.textfield.TextInputLayout).editText!!)
        settle(2)
        val reasons = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        settleUntil({ "reasons: ${reasons.listView.childCount}" }) { reasons.listView.childCount > 1 }
        tapItem(reasons.listView, 1)
        settle(2)
        type(dialog.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_feedback).editText!!, "Stock counts")
        tap(send)
        settle(2)
        tap((ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
        // The app logs out after the deletion and opens the login screen.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AuthLoginFragment }
        assertEquals("The app is missing a feature I need" to "Stock counts", backend.account.deleted[phone])
        assertTrue(backend.liveAccessTokens().isEmpty())
        assertEquals("", SessionStore(activity).accessToken)
    }

    @Test
    fun settingsSaveNotificationsLanguageAndLaunchScreen() {
        val api = backend.openShop(phone)
        val activity = startApp("dralarix://account/launch_screen")
        tap(activity.accountTab().requireView().findViewById<View>(R.id.settings))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is SettingsFragment }
        val settings = activity.screen as SettingsFragment
        // The deep link's launch screen choice opens once the settings show.
        settleUntil({ "children: ${settings.childFragmentManager.fragments}" }) { settings.childFragmentManager.fragments.isNotEmpty() }
        assertEquals("Launch screen", shownTexts(settings.childFragmentManager.fragments.single().requireView()).first())
        tap(settings.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.orders))
        settleUntil({ "launch: ${texts(settings.requireView())}" }) { "Orders" in texts(settings.requireView()) }

        val root = settings.requireView()
        // The two rows show their values under their titles: the launch screen chosen and the shop's language.
        assertEquals(listOf("Launch screen", "Orders"), shownTexts(root.findViewById(R.id.launch_screen)))
        settleUntil({ "language row: ${shownTexts(root.findViewById(R.id.language))}" }) {
            shownTexts(root.findViewById(R.id.language)) == listOf("Language", "English")
        }
        // E-mail notifications need an e-mail address: the server refuses, and the screen offers to add one.
        tap(root.findViewById<View>(R.id.switch_email))
        settleUntil({ "alert: ${ShadowDialog.getLatestDialog()}" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(false, backend.account.notifications[phone]?.get("email"))
        ShadowDialog.getLatestDialog().dismiss()
        tap(root.findViewById<View>(R.id.switch_newsletter))
        settleUntil({ "settings: ${backend.account.notifications}" }) { backend.account.notifications[phone]?.get("newsletter") == true }

        tap(root.findViewById<View>(R.id.language))
        settleUntil({ "children: ${settings.childFragmentManager.fragments}" }) { settings.childFragmentManager.findFragmentByTag("languages") != null }
        val languages = settings.childFragmentManager.findFragmentByTag("languages")!!.requireView()
        tap(languages.findViewById<RecyclerView>(R.id.recycler_view).children.first { "Español" in texts(it) })
        settleUntil({ "language: ${backend.account}" }) { runBlocking { api.getMerchantData() }.language == "es" }
        // The app recreates its screen in the shop's language.
        settleUntil({ "locale: ${Locale.getDefault()}" }) { Locale.getDefault().language == "es" }
    }

    @Test
    fun legalDeepLinkOpensTheTermsFromSettings() {
        backend.openShop(phone)
        val activity = startApp("dralarix://account/legal")
        tap(activity.accountTab().requireView().findViewById<View>(R.id.settings))
        settleUntil({ "started: ${shadowOf(activity).peekNextStartedActivity()}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to backend.baseUrl + "design/ph/en/terms", terms.action to terms.dataString)
    }

    @Test
    @Config(shadows = [FirebaseTokens::class])
    fun logoutDeletesThePushTokenAndOpensTheLoginScreen() {
        backend.openShop(phone)
        // Firebase's token is the one registered earlier, so the start-up's token sync leaves it.
        FirebaseTokens.token = "push-1"
        SessionStore(RuntimeEnvironment.getApplication()).setPushToken("push-1")
        backend.pushTokens[phone] = mutableSetOf("push-1")
        val activity = startApp()
        tap(activity.accountTab().requireView().findViewById<View>(R.id.logout))
        settle(2)
        tap((ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AuthLoginFragment }
        assertEquals(emptySet<String>(), backend.pushTokens[phone])
        assertEquals("", SessionStore(activity).accessToken)
        assertEquals(null, GlobalContext.get().get<ShopPreferences>().getMerchant())
    }

    @Test
    fun accountTabRowsReachTheirScreensAndIntents() {
        launchFlags("DRALARIX_PRO", "REVIEW_APP")
        backend.openShop(phone)
        val activity = startApp()
        val account = activity.accountTab().requireView()
        // Pro opens the Pro page in the browser, signed in by a one-time token.
        tap(account.findViewById<View>(R.id.dralarix_pro))
        settleUntil({ "started: ${shadowOf(activity).peekNextStartedActivity()}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(backend.baseUrl + "pro/" + backend.store.oneTimeTokens.keys.single(), shadowOf(activity).nextStartedActivity.dataString)
        tap(account.findViewById<View>(R.id.share_app))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        tap(account.findViewById<View>(R.id.btn_submit_idea))
        settle(3)
        val idea = (activity.screen as MainFragment).childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedbackDialogFragment>().single()
        // The sheet reads the idea's field before Submit.
        assertTrue(idea.requireView().run { top(findViewById(R.id.input_text)) < top(findViewById(R.id.btn_submit)) })
        type(idea.requireView().findViewById<EditText>(R.id.input_text), "A dark theme, please")
        tap(idea.requireView().findViewById<View>(R.id.btn_submit))
        settleUntil({ "feedback: ${backend.store.feedback}" }) { backend.store.feedback[phone] == listOf("A dark theme, please") }

        // Play's review flow can't run here (no Play Store app): the request fails and the app opens its store page instead.
        tap(account.findViewById<View>(R.id.leave_a_review))
        settleUntil({ "started: ${shadowOf(activity).peekNextStartedActivity()}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString, store.dataString.orEmpty().startsWith("http://play.google.com/store/apps/details"))

        // Support and guides are handed to Intercom's SDK, which takes them (it throws on keys it refuses);
        // offline it has no registered user, so it presents nothing.
        tap(account.findViewById<View>(R.id.support))
        tap(account.findViewById<View>(R.id.guides))
        settle(2)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: on Robolectric's small default one Save stands below the six fields' fold
    fun developerModeChecksTheAddressesThenStoresThemAndRestarts() {
        backend.openShop(phone)
        val activity = startApp()
        // Nothing in the app opens it: the registry's destination is opened as the registry builds it.
        GlobalContext.get().get<AnalyticsTracker>().navigateTo(NavDestinationFactory.create("devMode", DevModeFactory()))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DevModeFragment }
        val dev = activity.screen!!.requireView()
        val base = dev.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.base_url).editText!!
        assertEquals(backend.baseUrl, base.text.toString())
        type(base, "not a url")
        tap(dev.findViewById<View>(R.id.save))
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "Invalid urls" in texts(activity.window.decorView) }
        // Addresses need a host the URL check takes (the stand-in's own name, localhost, is not one).
        val address = backend.baseUrl.replace("localhost", "127.0.0.1")
        type(base, address + "v2/")
        type(dev.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.base_design_url).editText!!, address + "design/")
        type(dev.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.base_dralarix_pro_url).editText!!, address + "pro/")
        // The save logs out, stores the addresses and ends the process for a restart (stopped short of it here).
        val exit = exitDuring { tap(dev.findViewById<View>(R.id.save)); settle(20) }
        assertEquals(0, exit)
        assertEquals(address + "v2/", UrlPreferences(activity).getBaseUrl())
        assertEquals(address + "pro/", UrlPreferences(activity).preferences.getString("dralarix_pro_base_url", null))
        assertEquals("", SessionStore(activity).accessToken)
    }

    /** The Team row (user access management on) opens its screen, and Back leaves it. */
    @Test
    fun teamRowOpensAndBackLeavesIt() {
        launchFlags("user_access_management_enabled")
        backend.openShop(phone)
        val activity = startApp()
        tap(activity.accountTab().requireView().findViewById<View>(R.id.team))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen !is MainFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "back on: ${activity.screen}" }) { activity.screen is MainFragment }
    }
}
