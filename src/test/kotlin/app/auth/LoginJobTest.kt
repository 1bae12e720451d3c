package app.auth

import app.auth.login.AuthLoginFragment
import backend.tap
import backend.type
import backend.typeKeys
import app.auth.verification.VerificationFragment
import app.checkout.address.ShopDetailFragment
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.core.resource.SessionStore
import android.view.View
import backend.AppHostRule
import backend.beside
import backend.left
import backend.row
import backend.rows
import backend.top
import backend.screen
import backend.settle
import backend.settleUntil
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage

/** The phone login job from the app's start, through its own screens, with typed input. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun phoneLoginWithResentCodeOpensShopDetail() {
        val activity = startAtLogin()
        val screen = { activity.screen }
        val login = screen()
        with((login as AuthLoginFragment).binding) {
            tap(viewPhoneNumber)
            settle(5)
            // The country is kept: the device's (none here) or the first the server lists.
            assertTrue("prefix: ${tilPhoneNumber.prefixText}", tilPhoneNumber.prefixText.toString().endsWith("+63"))
            // Another country from the server's list, picked in the countries dialog.
            tap(tilPhoneNumber.prefixTextView)
            settle(3)
            val countries = login.childFragmentManager.findFragmentByTag("countries")!!.requireView()
            assertEquals("Country", countries.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
            // Only the countries that the server sends codes to by SMS are offered.
            assertEquals(listOf("Philippines", "Spain"), rows(countries.findViewById(R.id.recycler_view)).map { it.first() })
            // A country's row reads its name, then its code on the same line, inset 16dp, at least 48dp tall; the search box stands inset.
            val dp = countries.resources.displayMetrics.density
            val spain = row(countries.findViewById(R.id.recycler_view), "Spain")
            val name = spain.findViewById<View>(R.id.title)
            val code = spain.findViewById<View>(R.id.code)
            assertTrue("Spain: name at ${left(name)},${top(name)} ${name.width}x${name.height}, code at ${left(code)},${top(code)}, row ${spain.height}px tall",
                left(name) >= 16 * dp && beside(name, code) && spain.height >= 48 * dp)
            assertTrue("search box at ${left(countries.findViewById(R.id.search))}", left(countries.findViewById(R.id.search)) > 0)
            tap(countries.findViewById<RecyclerView>(R.id.recycler_view).children.first { "Spain" in texts(it) })
            settleUntil({ "prefix: ${tilPhoneNumber.prefixText}" }) { tilPhoneNumber.prefixText.toString().endsWith("+34") }
            type(etPhoneNumber, "612345678")
            assertEquals("612 345 678", etPhoneNumber.text.toString())
            assertTrue(nextButton.isEnabled)
            tap(nextButton)
        }
        settleUntil({ "shown: ${screen()}" }) { screen() is VerificationFragment }

        val phone = "+34612345678"
        val firstCode = backend.sentCodes[phone]!!
        val verification = screen()
        val resend = (verification as VerificationFragment).binding.resendVerificationCode
        assertTrue("resend: ${resend.text}", resend.text.startsWith("Resend code in 00:"))
        // Resending waits for the 30-second countdown; then a new code is sent and the first expires.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        settleUntil({ "resend: ${resend.text}" }) { resend.text.toString() == "Resend code" }
        tap(resend)
        settleUntil({ "codes: ${backend.sentCodes}" }) { backend.sentCodes[phone] != firstCode }
        val code = backend.sentCodes[phone]!!

        val field = verification.binding.verificationCode.editText!!
        type(field, firstCode)
        // The error shows in a snackbar for a few seconds.
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) {
            "The code is wrong or has expired." in texts(activity.window.decorView)
        }
        assertEquals("", SessionStore(activity).accessToken)
        settleUntil({ "field: ${field.text}" }) { field.text.isEmpty() } // the screen clears a wrong code

        type(field, code)
        val seen = mutableSetOf<String>()
        settleUntil({ "shown: ${screen()}, texts seen: $seen" }) { seen += texts(activity.window.decorView); screen() is ShopDetailFragment }
        val store = SessionStore(activity)
        assertTrue(store.accessToken.isNotEmpty() && store.refreshToken.isNotEmpty())

        // A restart with the stored tokens skips login: the splash sends a user whose shop has no
        // name to the shop set-up.
        val restarted = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "after restart: ${restarted.screen}" }, 80) {
            restarted.screen is ShopDetailFragment
        }
    }

    /** The number typed key by key stays in order; its code goes to +639171234567 and logs in. */
    @Test
    fun phoneTypedKeyByKeyGetsTheCodeAndLogsIn() {
        var activity = startAtLogin()
        val screen = { activity.screen }
        // The language label opens the languages sheet; a language picked there recreates the screen in it.
        val first = screen() as AuthLoginFragment
        tap(first.binding.tvLang)
        settleUntil({ "sheets: ${first.childFragmentManager.fragments}" }) { first.childFragmentManager.findFragmentByTag("languages")?.view != null }
        val sheet = first.childFragmentManager.findFragmentByTag("languages")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf(listOf("English", "EN"), listOf("Español", "ES")), rows(sheet))
        tap(row(sheet, "Español"))
        settleUntil({ "resumed: ${resumed()}" }) { (resumed()?.screen as? AuthLoginFragment)?.takeIf { it !== first }?.binding?.tvLang?.text.toString() == "ES" }
        activity = resumed()!!
        assertEquals("es", Locale.getDefault().language)
        with((screen() as AuthLoginFragment).binding) {
            tap(viewPhoneNumber)
            settle(5)
            assertTrue("prefix: ${tilPhoneNumber.prefixText}", tilPhoneNumber.prefixText.toString().endsWith("+63"))
            typeKeys(etPhoneNumber, "9171234567")
            assertEquals("917 123 4567", etPhoneNumber.text.toString())
            tap(nextButton)
        }
        settleUntil({ "shown: ${screen()}, codes: ${backend.sentCodes}" }) { screen() is VerificationFragment && "+639171234567" in backend.sentCodes }
        val code = backend.sentCodes["+639171234567"]!!
        typeKeys((screen() as VerificationFragment).binding.verificationCode.editText!!, code)
        settleUntil({ "shown: ${screen()}" }) { screen() is ShopDetailFragment }
        assertTrue(SessionStore(activity).accessToken.isNotEmpty())
    }

    /** The activity that shows now (a recreated screen is a new activity). */
    private fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull() as AppActivity?

    /** The app from its start: the splash waits two seconds (real time) before it opens login; the countries then load. */
    private fun startAtLogin(): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settleUntil({ "shown: ${activity.screen}" }, 100) {
            runCatching { (activity.screen as AuthLoginFragment).binding.tilPhoneNumber.prefixText != null }.getOrDefault(false)
        }
        return activity
    }
}
