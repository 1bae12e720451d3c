/*
 * Checks that DeliveryRepository keeps its courier rate state in step with the server. Each test
 * gets a newly started backend, a logged-in Retrofit client, an in-memory Room database and a Koin
 * context. start() builds all of these and stop() tears them down. The repository is built on the
 * same ApiService the tests call, plus a ShopRepository and a StoreRepository that share one
 * ShopPreferences. Tests read state only through providersState, flattened by enabledIds().
 */
package app.delivery4

import android.app.Application
import android.content.Context
import api.ApiService
import api.AuthApi
import api.SettingsApi
import app.auth.AuthRepository
import app.core.error.HttpErrorException
import app.core.resource.ResourceProvider
import app.core.resource.ResourceWrapper
import app.core.resource.SessionStore
import app.core.resource.ShopPreferences
import app.core.resource.UuidStore
import app.di4.Outcome
import app.request.SDeliveryPickupAddressRequest
import app.fragment.factory.IntercomLauncher
import androidx.room.Room
import backend.BackendServer
import backend.logIn
import backend.retrofit
import com.garmevia.dralarix.data.db.DralarixDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Courier rates against the backend stand-in: the held providers change only when the server accepts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryRepositoryTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This is started at construction, and JUnit builds a new instance for each test method, so
     * every test talks to its own server; stop() shuts it down.
     */
    private val backend = BackendServer().start()
    private lateinit var database: DralarixDatabase
    private lateinit var repository: DeliveryRepository

    @Before
    fun start() {
        // startKoin fails if a context is already running, so stop() must call stopKoin after
        // every test. The only binding here is an English Locale.
        startKoin { modules(module { single { Locale.ENGLISH } }) }
        val retrofit = backend.retrofit(backend.logIn("+639171234567", context))
        val api = retrofit.create(ApiService::class.java)
        val resources: ResourceProvider = ResourceWrapper(context)
        val session = SessionStore(context)
        val prefs = ShopPreferences(context, Gson())
        val store = StoreRepository(api, prefs)
        // The in-memory database holds nothing between tests, and stop() closes it.
        database = Room.inMemoryDatabaseBuilder(context, DralarixDatabase::class.java).build()
        val shop = ShopRepository(
            resources, retrofit.create(SettingsApi::class.java), api, session, prefs,
            AuthRepository(retrofit.create(AuthApi::class.java), api, session, resources),
            database.getCurrencyDao(),
            IntercomLauncher(RuntimeEnvironment.getApplication(), store, session, UuidStore(context)),
            database, Dispatchers.IO
        )
        repository = DeliveryRepository(resources, api, shop, store)
        // The couriers offer rates at a pickup address in a province they serve.
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", null, null)) }
    }

    @After
    fun stop() {
        stopKoin()
        database.close()
        backend.shutdown()
    }

    /**
     * Flattens the rates of every held provider and keeps the ids of the enabled ones in order.
     * For example, providers holding rates [1 on, 2 off] and [3 on] give [1, 3].
     */
    private fun enabledIds() = repository.providersState.value.flatMap { it.rates }.filter { it.enabled }.map { it.id }

    @Test
    fun connectedRateIsEnabledHereAndOnTheServer() = runBlocking {
        assertTrue(repository.fetchProviders(false) is Outcome.Success)
        assertEquals(emptyList<Long>(), enabledIds())

        assertTrue(repository.connectRates(listOf(1L)) is Outcome.Success)
        assertEquals(listOf(1L), enabledIds())

        // Emptying the held state before fetching again shows that the enabled rate comes back
        // from the server rather than surviving locally.
        repository.providersState.value = emptyList()
        repository.fetchProviders(false)
        assertEquals(listOf(1L), enabledIds())

        assertTrue(repository.disconnectRates(listOf(1L)) is Outcome.Success)
        assertEquals(emptyList<Long>(), enabledIds())
    }

    @Test
    fun refusedConnectLeavesTheRatesAsTheyWere() = runBlocking {
        repository.fetchProviders(false)
        // Including rate 99 makes the server refuse the whole request. Rate 1 is therefore not
        // enabled either, and nothing becomes enabled.
        val result = repository.connectRates(listOf(1L, 99L))
        assertTrue((result as Outcome.Error).exception is HttpErrorException)
        assertEquals(emptyList<Long>(), enabledIds())
    }
}
