/*
 * Implements OkHttp's Authenticator. When a request that already carried a bearer token is
 * rejected, it refreshes the token and returns a copy of the request with the new token attached.
 * Calls on the same instance are serialized, so a token refreshed by one thread is reused by the
 * others. If the refresh throws, a coroutine logs out and then navigates to
 * syncManager.auth.login. In that case null is returned, and OkHttp stops retrying.
 */
package app.di4

import app.auth.AuthRepository
import app.core.resource.SessionStore
import app.delivery4.ShopRepository
import app.fragment.factory.ScreenRegistry
import com.google.gson.internal.x_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import navigation.AnalyticsTracker
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val sessionManager: AnalyticsTracker,
    private val tokenStore: SessionStore,
    private val syncManager: ScreenRegistry,
) : Authenticator {

    private val apiService: ShopRepository by x_2.a(ShopRepository::class.java)
    private val authApi: AuthRepository by x_2.a(AuthRepository::class.java)

    override fun authenticate(route: Route?, response: Response): Request? {
        val currentToken = tokenStore.accessToken
        // Only requests sent with a Bearer header count as failed; requests without one get null
        // and are not retried.
        val isFailed = response.request.header("Authorization")?.startsWith("Bearer") == true

        return when {
            isFailed && currentToken.isBlank().not() -> synchronized(this) {
                val newToken = tokenStore.accessToken
                // The token is read again inside the lock. If another thread refreshed it while
                // this one waited, the values differ and the request is retried with that token
                // instead of refreshing a second time.
                if (currentToken == newToken) {
                    val result = runCatching {
                        authApi.refreshToken()
                        val refreshedToken = tokenStore.accessToken
                        response.withBearerToken(refreshedToken)
                    }

                    result.onFailure {
                        GlobalScope.launch(Dispatchers.Main) {
                            // log out, then navigate after a 3 second delay
                            apiService.logout2(false)
                            delay(3000)
                            sessionManager.navigateTo(syncManager.auth.login)
                        }
                    }

                    // On failure this is null, so OkHttp gives up and returns the original
                    // response.
                    result.getOrNull()

                } else {
                    response.withBearerToken(newToken)
                }
            }

            else -> null
        }
    }

    private infix fun Response.withBearerToken(token: String): Request {
        val builder = request.newBuilder()
        builder.header("Authorization", "Bearer $token")
        return builder.build()
    }
}
