/*
 * Checks that UrlPreferences reads its base URLs from its shared preferences and falls back to
 * built-in defaults. It also checks that the Koin definitions NotSecuredRetrofitProvider and
 * PreferenceDataFactory build from those stored values. The first test writes and removes the
 * base_url key through the preferences field, then reads through a freshly made UrlPreferences.
 * The second test stores both keys before Koin starts, then resolves a Retrofit and the pro URL by
 * their qualifiers. Koin is stopped after each test.
 */
package app.core.resource

import android.app.Application
import android.content.Context
import app.di4.NotSecuredRetrofitProvider
import app.di4.PreferenceDataFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlPreferencesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun defaultsHoldUntilTheBaseUrlIsStoredAndComeBackWhenItIsCleared() {
        val preferences = UrlPreferences(context)
        assertEquals("https://api.storefront.example/", preferences.getBaseUrl())
        assertEquals("https://web.storefront.example/pro_blank/", preferences.getProBaseUrl())

        // commit writes synchronously, so the read on the next line already sees the value.
        preferences.preferences.edit().putString("base_url", "http://127.0.0.1:8080/").commit()
        assertEquals("http://127.0.0.1:8080/", UrlPreferences(context).getBaseUrl())

        preferences.preferences.edit().remove("base_url").commit()
        assertEquals("https://api.storefront.example/", UrlPreferences(context).getBaseUrl())
    }

    @Test
    fun retrofitAndProUrlFollowTheStoredPreferences() {
        val preferences = UrlPreferences(context)
        preferences.preferences.edit()
            .putString("base_url", "http://127.0.0.1:8080/")
            .putString("dralarix_pro_base_url", "http://127.0.0.1:8080/pro/")
            .commit()
        val koin = startKoin {
            modules(module {
                single { preferences }
                single { Gson() }
                single(named("not_secured")) { OkHttpClient() }
                // The app's definition objects are Koin definitions as they stand.
                single(named("not_secured")) { NotSecuredRetrofitProvider(this, it) as Retrofit }
                // PreferenceDataFactory is passed as the factory definition itself; the value it
                // yields must be the stored dralarix_pro_base_url.
                factory(named("pro_base_url"), PreferenceDataFactory)
            })
        }.koin

        val retrofit = koin.get<Retrofit>(named("not_secured"))
        // The Retrofit base URL is expected to be the stored base_url with api/ appended.
        assertEquals("http://127.0.0.1:8080/api/", retrofit.baseUrl().toString())
        assertEquals("http://127.0.0.1:8080/pro/", koin.get<String>(named("pro_base_url")))
    }
}
