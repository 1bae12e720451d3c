package app.di4

import app.checkout.address.ShopDetailFragment
import app.core.resource.SessionStore
import backend.AppHostRule
import backend.logIn
import backend.screen
import backend.settleUntil
import com.garmevia.dralarix.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A call answered 401 refreshes the token (TokenAuthenticator) and is retried. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val session get() = SessionStore(RuntimeEnvironment.getApplication())

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        val oldToken = backend.logIn("+639171234567", RuntimeEnvironment.getApplication())
        backend.expireAccessTokens()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The splash's merchant call gets 401, is retried with the refreshed token, and routes the
        // user (shop without name) to the shop set-up.
        settleUntil({ "shown: ${activity.screen}" }, 80) { activity.screen is ShopDetailFragment }
        assertNotEquals(oldToken, session.accessToken)
        assertEquals(listOf(session.accessToken), backend.liveAccessTokens())
    }
}
