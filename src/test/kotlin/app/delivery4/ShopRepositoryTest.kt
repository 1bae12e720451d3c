/*
 * Runs ShopRepository under Robolectric against a local BackendServer reached through real
 * Retrofit clients, with an in-memory Room database and a Koin context that holds only an English
 * Locale. Each test gets fresh wiring from start and has it torn down in stop. The one test checks
 * that a country rule served in the backend's feature flags matches only its own feature and
 * country.
 */
package app.delivery4

import android.app.Application
import android.content.Context
import api.ApiService
import api.AuthApi
import api.SettingsApi
import app.auth.AuthRepository
import app.core.resource.ResourceProvider
import app.core.resource.ResourceWrapper
import app.core.resource.SessionStore
import app.core.resource.ShopPreferences
import app.core.resource.UuidStore
import app.fragment.factory.IntercomLauncher
import androidx.room.Room
import backend.BackendServer
import backend.retrofit
import com.garmevia.dralarix.data.db.DralarixDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopRepositoryTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Started when the instance is built, and JUnit makes one instance per test, so each test has
     * its own server, which stop shuts down.
     */
    private val backend = BackendServer().start()
    private lateinit var database: DralarixDatabase
    private lateinit var repository: ShopRepository

    @Before
    fun start() {
        // startKoin fails while a Koin context is still running, so stopKoin in stop has to run
        // before the next test's start.
        startKoin { modules(module { single { Locale.ENGLISH } }) }
        val retrofit = backend.retrofit()
        val api = retrofit.create(ApiService::class.java)
        val resources: ResourceProvider = ResourceWrapper(context)
        val session = SessionStore(context)
        val prefs = ShopPreferences(context, Gson())
        // Kept only in memory, so no rows carry over between tests, and closed in stop.
        database = Room.inMemoryDatabaseBuilder(context, DralarixDatabase::class.java).build()
        repository = ShopRepository(
            resources, retrofit.create(SettingsApi::class.java), api, session, prefs,
            AuthRepository(retrofit.create(AuthApi::class.java), api, session, resources),
            database.getCurrencyDao(),
            IntercomLauncher(RuntimeEnvironment.getApplication(), StoreRepository(api, prefs), session, UuidStore(context)),
            database, Dispatchers.IO
        )
    }

    @After
    fun stop() {
        stopKoin()
        database.close()
        backend.shutdown()
    }

    @Test
    fun featureRuleAppliesOnlyToItsFeatureAndCountries() = runBlocking {
        // Clearing first leaves the single rule added here as the only flag the backend serves.
        backend.featureFlags.clear()
        backend.featureFlags += mapOf("key" to "SSO_LOGIN", "features" to listOf("GOOGLE"),
            "countries" to listOf("PH"), "industries" to emptyList<Int>())
        // Loads the rules from the backend, and the flows below are read only after this call
        // returns.
        repository.refreshCountryRules()

        // The same key, feature and country as the served rule give true, while changing only the
        // feature or only the country gives false.
        assertEquals(true, repository.buildCountryRulesFlow("SSO_LOGIN", "GOOGLE", "PH").first())
        assertEquals(false, repository.buildCountryRulesFlow("SSO_LOGIN", "FACEBOOK", "PH").first())
        assertEquals(false, repository.buildCountryRulesFlow("SSO_LOGIN", "GOOGLE", "ES").first())
    }
}
