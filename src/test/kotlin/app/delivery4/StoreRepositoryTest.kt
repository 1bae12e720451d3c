/*
 * Checks StoreRepository against a MockWebServer on a loopback port picked by the system, with
 * canned replies queued in the order the repository makes its calls. The Gson converter maps
 * snake_case JSON such as store_name to camel-case fields, and the test keeps its ShopPreferences
 * so it can compare what was saved. The tests cover publishing and saving the merchant, how HTTP
 * failures map to exception types and messages, per-weekday schedule errors, a list cached after
 * its first request, and the requests made when the store closes.
 */
package app.delivery4

import android.app.Application
import android.content.Context
import api.ApiService
import app.core.error.AppException
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.resource.ResourceProvider
import app.core.resource.ResourceWrapper
import app.core.resource.ShopPreferences
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreRepositoryTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) }
    private lateinit var preferences: ShopPreferences
    private lateinit var repository: StoreRepository

    @Before
    fun start() {
        startKoin { modules(module { single<ResourceProvider> { ResourceWrapper(context) } }) }
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                )
            )
            .build()
            .create(ApiService::class.java)
        preferences = ShopPreferences(context, Gson())
        repository = StoreRepository(api, preferences)
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    /**
     * Sets only the status code and the body, and the 404 case is built separately because it also
     * needs a status line.
     */
    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setBody(body)

    @Test
    fun fetchStorePersistsAndPublishesTheMerchant() = runBlocking {
        // Nothing is published before the first fetch.
        assertNull(repository.storeState.value)
        server.enqueue(json(200, """{"id":7,"store_name":"Corner shop","slug":"corner"}"""))

        val merchant = (repository.fetchStore() as Outcome.Success).data
        assertEquals("Corner shop", merchant.storeName)
        assertEquals(merchant, preferences.getMerchant())
        // The saved copy only has to be equal, but storeState must hold the very object that was
        // returned.
        assertSame(merchant, repository.storeState.value)
    }

    @Test
    fun httpFailuresMapByCodeAndAnUnreadableBodyGivesCodeAndStatus() = runBlocking {
        // Replies are used in queue order, one for each checkSlug call below: a field-error body,
        // an empty 500, and a 404 whose body is not JSON.
        server.enqueue(json(400, """{"slug":["Taken"]}"""))
        server.enqueue(json(500, ""))
        server.enqueue(MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 Not Found").setBody("<html>"))

        val badRequest = (repository.checkSlug("x") as Outcome.Error).exception as HttpErrorException
        // For the body {"slug":["Taken"]}, the message is the field's error text.
        assertEquals("Taken", badRequest.message)
        val serverError = (repository.checkSlug("x") as Outcome.Error).exception
        assertTrue(serverError is NetworkErrorException)
        assertEquals(context.getString(R.string.server_error), serverError.message)
        val notFound = (repository.checkSlug("x") as Outcome.Error).exception
        assertTrue(notFound is AuthErrorException)
        // Because the HTML body cannot be read, the message joins the code and the status-line
        // reason, so 404 and Not Found give "404 Not Found".
        assertEquals("404 Not Found", notFound.message)
    }

    @Test
    fun aRejectedScheduleListsTheMessagePerWeekday() = runBlocking {
        // Entries are read by position as weekdays: index 0 is Monday, the empty object at index 1
        // adds nothing, and index 2 is Wednesday.
        server.enqueue(json(400, """[{"open":["Invalid time"]},{},{"close":["Too late"]}]"""))

        val error = (repository.saveSchedule(arrayListOf()) as Outcome.Error).exception
        assertEquals(AppException::class.java, error.javaClass)
        // Lines are joined by a space and a newline, and the exception is a plain AppException,
        // not a subclass.
        assertEquals("Monday: Invalid time \nWednesday: Too late", error.message)
    }

    @Test
    fun sellerCategoriesAreFetchedOnce() = runBlocking {
        server.enqueue(json(200, """[{"id":1,"title":"Food"}]"""))

        val first = (repository.loadHours() as Outcome.Success).data
        val second = (repository.loadHours() as Outcome.Success).data
        // Only one reply is queued, so the second call has to be answered without a request, and
        // it returns the same list instance.
        assertEquals(1, server.requestCount)
        assertEquals("Food", second.single().title)
        assertSame(first, second)
    }

    @Test
    fun closingWithoutADelayAsksForAManualReopenThenReloadsTheMerchant() = runBlocking {
        // The first reply answers the close request and the second answers the merchant reload
        // that follows it.
        server.enqueue(json(200, "{}"))
        server.enqueue(json(200, """{"id":7,"store_name":"Shop","is_store_open":false}"""))

        val merchant = (repository.setOpenState(0, false) as Outcome.Success).data
        val body = server.takeRequest().body.readUtf8()
        // A delay of 0 sends the manual-reopen flag and no reopen time.
        assertTrue(body, body.contains("\"reopen_manually\":true") && !body.contains("reopen_after"))
        assertEquals("/v1/merchant/data/", server.takeRequest().path)
        assertEquals(merchant, repository.storeState.value)
    }
}
