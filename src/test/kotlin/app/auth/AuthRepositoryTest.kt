/*
 * Exercises the auth repository against a local mock HTTP server, with both API interfaces built
 * by one Retrofit instance aimed at that server. The repository writes into a real SessionStore on
 * the Robolectric application. Each test first queues canned responses, which the server hands out
 * in order, one per request. It then calls the repository and checks three things: the returned
 * Outcome, the tokens and logged-in flag left in the store, and the path and body of the request
 * the server recorded. The error tests pin down which exception type and message each status code
 * and body turn into.
 */
package app.auth

import android.app.Application
import android.content.Context
import api.ApiService
import api.AuthApi
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ServerMessageException
import app.core.resource.ResourceWrapper
import app.core.resource.SessionStore
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) }
    /**
     * The snake_case naming policy is why the canned bodies use keys such as "refresh_token" and
     * why sent bodies contain keys such as "activation_code".
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            )
        )
        .build()
    private val store = SessionStore(RuntimeEnvironment.getApplication())
    private val repository = AuthRepository(
        retrofit.create(AuthApi::class.java),
        retrofit.create(ApiService::class.java),
        store,
        ResourceWrapper(RuntimeEnvironment.getApplication())
    )

    /**
     * Each test instance owns its own server, so it is shut down after every test to free its
     * port.
     */
    @After
    fun stop() = server.shutdown()

    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setBody(body)

    @Test
    fun activateAccountStoresTheTokenPairAndReturnsCreated() = runBlocking {
        server.enqueue(json(200, """{"token":"a1","refresh_token":"r1","created":true}"""))

        // Activation returns the server's "created" value as Success(true) and saves both tokens
        // from the response.
        assertEquals(Outcome.Success(true), repository.activateAccount("+100", "123456"))
        assertEquals("a1", store.accessToken)
        assertEquals("r1", store.refreshToken)
        assertFalse(store.isLoggedIn())
        val request = server.takeRequest()
        assertEquals("/v1/ecommerce/users/login/", request.path)
        assertTrue(request.body.readUtf8().contains("\"activation_code\":\"123456\""))
    }

    @Test
    fun aBadRequestBodyBecomesHttpErrorWithTheJoinedFieldMessages() = runBlocking {
        // A 400 body maps a field to a list of messages; the messages are joined with single
        // spaces, so "Bad number" and "Too short" become "Bad number Too short".
        server.enqueue(json(400, """{"username":["Bad number","Too short"]}"""))

        val error = (repository.activateAccount("1", "0") as Outcome.Error).exception as HttpErrorException
        assertEquals("Bad number Too short", error.message)
        assertEquals(400, error.code)
        assertEquals("", store.accessToken)
    }

    @Test
    fun otherClientErrorsGiveTheServerMessageAndServerErrorsAFixedText() = runBlocking {
        // Two responses for two calls in order: the 403 with a JSON detail becomes
        // ServerMessageException("Blocked"), while the 502 with a non-JSON body becomes
        // NetworkErrorException with the fixed server_error text.
        server.enqueue(json(403, """{"detail":"Blocked"}"""))
        server.enqueue(json(502, "oops"))

        val forbidden = (repository.sendVerificationMessage("1", "t") as Outcome.Error).exception
        assertTrue(forbidden is ServerMessageException)
        assertEquals("Blocked", forbidden.message)
        val serverError = (repository.sendVerificationMessage("1", "t") as Outcome.Error).exception
        assertTrue(serverError is NetworkErrorException)
        assertEquals(context.getString(R.string.server_error), serverError.message)
    }

    @Test
    fun facebookLoginStoresTheSocialTokensAndMarksTheSocialScheme() = runBlocking {
        server.enqueue(json(200, """{"access_token":"fa","refresh_token":"fr"}"""))

        assertEquals(Outcome.Success(Unit), repository.loginWithFacebook("fb"))
        assertEquals("fa", store.accessToken)
        assertEquals("fr", store.refreshToken)
        assertTrue(store.isLoggedIn())
        // The social login body carries "backend":"facebook" beside the token.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"backend\":\"facebook\""))
    }

    @Test
    fun refreshTokenUsesTheSchemeOfTheStoredFlag() {
        store.saveRefreshToken("old")
        server.enqueue(json(200, """{"access":"na","refresh":"nr"}"""))
        // With the flag false, the request goes to the v1.2 refresh endpoint and the response keys
        // "access" and "refresh" replace both tokens ("na", "nr").
        repository.refreshToken()
        assertEquals("/v1.2/accounts/refresh-token/", server.takeRequest().path)
        assertEquals("na", store.accessToken)
        assertEquals("nr", store.refreshToken)

        // Once the flag is true, the social token endpoint is used instead; it is sent the refresh
        // token saved by the first call ("nr"), it reads "access_token", and the flag stays set.
        store.setLoggedIn(true)
        server.enqueue(json(200, """{"access_token":"sa","refresh_token":"sr"}"""))
        repository.refreshToken()
        val request = server.takeRequest()
        assertEquals("/v1/accounts/social-auth/token/", request.path)
        assertTrue(request.body.readUtf8().contains("\"refresh_token\":\"nr\""))
        assertEquals("sa", store.accessToken)
        assertTrue(store.isLoggedIn())
    }

    @Test
    fun aFailedRefreshThrowsAndKeepsTheStoredTokens() {
        store.saveAccessToken("a")
        store.saveRefreshToken("r")
        server.enqueue(json(401, """{"detail":"expired"}"""))

        // Unlike the Outcome-returning calls, a failed refresh throws Retrofit's HttpException
        // unwrapped, and both stored tokens stay as they were.
        val thrown = runCatching { repository.refreshToken() }.exceptionOrNull()
        assertEquals(401, (thrown as HttpException).code())
        assertEquals("a", store.accessToken)
        assertEquals("r", store.refreshToken)
    }

    @Test
    fun syncPushTokenSkipsTheCallForABlankToken() = runBlocking {
        // A token of only whitespace returns Success without any request, which requestCount 0
        // proves; a real token goes into the path, and a 204 with an empty body still counts as
        // success.
        assertEquals(Outcome.Success(Unit), repository.syncPushToken(" "))
        assertEquals(0, server.requestCount)
        server.enqueue(json(204, ""))
        assertEquals(Outcome.Success(Unit), repository.syncPushToken("reg"))
        assertEquals("/v1/ecommerce/device/fcm/reg/", server.takeRequest().path)
    }
}
