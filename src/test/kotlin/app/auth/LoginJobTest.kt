package app.auth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.login.AuthLoginFragment
import app.auth.verification.VerificationFragment
import app.checkout.address.ShopDetailFragment
import app.core.resource.SessionStore
import app.di4.AppModules
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Issue 5: the phone login job from the app's start, through its own screens, with typed input. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        backend.start().pointAppAt(RuntimeEnvironment.getApplication())
        // App.onCreate already built the secured HTTP client (a Koin single) for the default base
        // URL, as the app reads base_url once per process; build the core singletons anew for it.
        unloadKoinModules(AppModules.coreModule)
        loadKoinModules(AppModules.coreModule)
        Robolectric.buildContentProvider(FacebookInitProvider::class.java).create("com.garmevia.dralarix.FacebookInitProvider")
    }

    @After
    fun tearDown() {
        backend.shutdown()
        stopKoin() // App.onCreate started it; the next test class in this sandbox starts its own
    }

    /** Lets main-thread work, the splash's two seconds and the backend calls run. */
    private fun settle(tenths: Int) = repeat(tenths) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(100)
    }

    /** Settles until [done] holds (for at most [tenths] tenths of a second), then asserts it. */
    private fun settleUntil(what: () -> String, tenths: Int = 50, done: () -> Boolean) {
        repeat(tenths) { if (!done()) settle(1) }
        assertTrue(what(), done())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun phoneLoginWithWrongThenRightCodeOpensShopDetail() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.app_container) }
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
        settleUntil({ "after restart: ${restarted.supportFragmentManager.findFragmentById(R.id.app_container)}" }, 80) {
            restarted.supportFragmentManager.findFragmentById(R.id.app_container) is ShopDetailFragment
        }
    }
}
