package app.auth

import app.auth.login.AuthLoginFragment
import app.auth.verification.VerificationFragment
import app.checkout.address.ShopDetailFragment
import app.core.resource.SessionStore
import backend.BackendServer
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startForApp
import backend.texts
import com.garmevia.dralarix.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 5: the phone login job from the app's start, through its own screens, with typed input. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        backend.startForApp()
    }

    @After
    fun tearDown() {
        backend.shutdown()
        stopKoin() // App.onCreate started it; the next test class in this sandbox starts its own
    }

    @Test
    fun phoneLoginWithWrongThenRightCodeOpensShopDetail() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screen = { activity.screen }
        // The splash waits two seconds (real time) before it opens login; the countries then load.
        settleUntil({ "shown: ${screen()}" }, 100) {
            runCatching { (screen() as AuthLoginFragment).binding.tilPhoneNumber.prefixText != null }.getOrDefault(false)
        }
        val login = screen()
        with((login as AuthLoginFragment).binding) {
            viewPhoneNumber.performClick()
            settle(5)
            // The country is kept: the device's (none here) or the first the server lists.
            assertTrue("prefix: ${tilPhoneNumber.prefixText}", tilPhoneNumber.prefixText.toString().endsWith("+63"))
            etPhoneNumber.setText("9171234567")
            assertEquals("917 123 4567", etPhoneNumber.text.toString())
            assertTrue(nextButton.isEnabled)
            nextButton.performClick()
        }
        settleUntil({ "shown: ${screen()}" }) { screen() is VerificationFragment }

        val code = backend.sentCodes["+639171234567"]!!
        val verification = screen()
        val field = (verification as VerificationFragment).binding.verificationCode.editText!!
        field.setText(code.map { if (it == '0') '1' else '0' }.joinToString(""))
        // The error shows in a snackbar for a few seconds.
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) {
            "The code is wrong or has expired." in texts(activity.window.decorView)
        }
        assertEquals("", SessionStore(activity).accessToken)
        settleUntil({ "field: ${field.text}" }) { field.text.isEmpty() } // the screen clears a wrong code

        field.setText(code)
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
}
