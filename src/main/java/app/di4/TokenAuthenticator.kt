package app.di4

import app.auth.AuthRepository
import app.core.resource.SessionStore
import app.delivery4.ShopRepository
import app.fragment.factory.ScreenRegistry
import com.google.gson.internal.x_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.c
import kotlinx.coroutines.delay
import navigation.AnalyticsTracker
import st.a0_2
import st.c_2
import st.f0_2
import st.i0_2

class TokenAuthenticator(
    private val sessionManager: AnalyticsTracker,
    private val tokenStore: SessionStore,
    private val syncManager: ScreenRegistry,
) : c_2 {

    private val apiService: ShopRepository by x_2.a(ShopRepository::class.java)
    private val authApi: AuthRepository by x_2.a(AuthRepository::class.java)

    override fun a(route: i0_2?, response: f0_2): a0_2? {
        val currentToken = tokenStore.accessToken
        // Only requests that already carried a Bearer header count as auth failures; anything else
        // gets null, so no retry.
        val isFailed = response.a.c.h("Authorization")?.startsWith("Bearer") == true

        return when {
            // The lock makes concurrent failures take turns, so only one refresh runs at a time.
            isFailed && currentToken.isBlank().not() -> synchronized(this) {
                val newToken = tokenStore.accessToken
                // A changed token means another thread refreshed while this one waited; reuse it
                // instead of refreshing again.
                if (currentToken == newToken) {
                    val result = runCatching {
                        authApi.refreshToken()
                        val refreshedToken = tokenStore.accessToken
                        response.withBearerToken(refreshedToken)
                    }

                    // If the refresh fails, logout and the move to login run in GlobalScope, and
                    // the request gets null.
                    result.onFailure {
                        GlobalScope.c(Dispatchers.b) {
                            // log out, then navigate after a 3 second delay
                            apiService.logout2(false)
                            delay(3000)
                            sessionManager.navigateTo(syncManager.loginScreen())
                        }
                    }

                    result.getOrNull()

                } else {
                    response.withBearerToken(newToken)
                }
            }

            else -> null
        }
    }

    private infix fun f0_2.withBearerToken(token: String): a0_2 {
        val builder = a0_2.a_2(a)
        builder.d("Authorization", "Bearer $token")
        return builder.b()
    }
}
