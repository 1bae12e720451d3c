package app.di4

import android.app.Application
import android.content.Context
import api.ApiService
import api.AuthApi
import app.auth.AuthRepository
import app.core.resource.ResourceWrapper
import app.core.resource.SessionStore
import app.fragment.factory.ScreenRegistry
import backend.BackendServer
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import navigation.AnalyticsTracker
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenAuthenticatorTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val backend = BackendServer().start()

    @After
    fun stop() {
        stopKoin()
        backend.shutdown()
    }

    @Test
    fun callAnswered401RefreshesTheTokenAndIsRetriedWithIt() = runBlocking {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl + "api/")
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .build()
        val session = SessionStore(context)
        val auth = AuthRepository(retrofit.create(AuthApi::class.java), retrofit.create(ApiService::class.java),
            session, ResourceWrapper(context))
        startKoin { modules(module { single { auth } }) }
        auth.sendVerificationMessage("639170000000", "captcha")
        auth.activateAccount("639170000000", backend.sentCodes.getValue("639170000000"))
        val oldToken = session.accessToken
        backend.expireAccessTokens()

        val client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(AnalyticsTracker(), session, ScreenRegistry()))
            .build()
        val response = client.newCall(Request.Builder().url(backend.baseUrl + "api/v1/merchant/data/")
            .header("Authorization", "Bearer $oldToken").build()).execute()

        assertEquals(200, response.code)
        assertNotEquals(oldToken, session.accessToken)
        assertEquals("Bearer ${session.accessToken}", response.request.header("Authorization"))
    }
}
