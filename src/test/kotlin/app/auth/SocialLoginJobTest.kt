/*
 * Runs Google and Facebook sign-in through the whole app, starting from its launcher activity,
 * with AppHostRule supplying the backend. openLogin waits until the login screen shows both social
 * buttons, which appear only when the server enables them. Each test then taps a button and lets
 * SignInServices answer for the provider. assertSignedInToShopSetUp waits for the shop set-up
 * screen and checks that an access token was stored.
 */
package app.auth

import app.auth.login.AuthLoginFragment
import backend.tap
import app.checkout.address.ShopDetailFragment
import app.core.resource.SessionStore
import backend.AppHostRule
import backend.SignInServices
import backend.screen
import backend.settle
import backend.settleUntil
import com.garmevia.dralarix.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Google and Facebook sign-in from the app's start; the sign-in services are stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /** The splash opens login; the server's SSO_LOGIN flag shows the Google and Facebook buttons. */
    private fun openLogin(): Pair<AppActivity, AuthLoginFragment> {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The safe cast yields null while the splash is still shown, so the condition stays false
        // until login is up and both buttons are actually on screen.
        settleUntil({ "shown: ${activity.screen}" }, 100) {
            (activity.screen as? AuthLoginFragment)?.binding?.run { btnGoogle.isShown && btnFacebook.isShown } == true
        }
        return activity to activity.screen as AuthLoginFragment
    }

    private fun assertSignedInToShopSetUp(activity: AppActivity) {
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ShopDetailFragment }
        assertTrue(SessionStore(activity).accessToken.isNotEmpty())
    }

    @Test
    fun googleSignInAfterABackOutOpensShopSetUp() {
        val (activity, login) = openLogin()
        tap(login.binding.btnGoogle)
        // Cancelling the Google sign-in leaves the very same login fragment in place (checked by
        // identity) with no token stored.
        SignInServices.cancel(activity, "com.google.android.gms.auth")
        settle(10)
        assertTrue("shown: ${activity.screen}", activity.screen === login)
        assertEquals("", SessionStore(activity).accessToken)

        // A second try on the same login screen is still able to complete.
        tap(login.binding.btnGoogle)
        SignInServices.signInToGoogle(activity)
        assertSignedInToShopSetUp(activity)
    }

    @Test
    fun facebookSignInOpensShopSetUp() {
        val (activity, login) = openLogin()
        tap(login.binding.btnFacebook)
        SignInServices.signInToFacebook(activity)
        assertSignedInToShopSetUp(activity)
    }
}
