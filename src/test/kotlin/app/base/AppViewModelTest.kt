/*
 * Tests AppViewModel's request wrapper, its error mapping, its one-shot error event and clearData.
 * Koin is started before each test with a resource provider and a shared router, and stopped after
 * it, because TestViewModel is built with no arguments. run() builds a view model, records every
 * loading value and launches the block through launchRequest. It then idles the main looper so the
 * coroutine and its LiveData posts finish, and returns the result together with the loading
 * history. Error messages come back as "#id", so the asserts name the string resource that was
 * chosen.
 */
package app.base

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Spanned
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.resource.ResourceProvider
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import navigation.AnalyticsTracker
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppViewModelTest {
    /** Gives each string id back as "#id", so a test can tell which message was picked. */
    private val names = object : ResourceProvider {
        // Members that none of these tests reach either throw or return empty values.
        override val logo: Drawable get() = throw UnsupportedOperationException()
        override fun getColor(id: Int) = 0
        override fun getString(id: Int) = "#$id"
        override fun getQuantityString(id: Int, quantity: Int) = ""
        override fun getFormatted(id: Int, vararg args: Any) = ""
        override fun getKycDocumentsInfo(vararg args: Any): Spanned = throw UnsupportedOperationException()
        override fun getHtml(id: Int): Spanned = throw UnsupportedOperationException()
        override fun getStringArray(id: Int) = emptyArray<String>()
    }

    private val router = AnalyticsTracker()

    private class TestViewModel : AppViewModel() {
        // Exposes the protected launchRequest, so a test can run any suspend block and receive its
        // Outcome.
        fun <T> request(block: suspend () -> T, callback: (Outcome<T>) -> Unit) =
            launchRequest({ block() }, callback)
    }

    @Before
    fun startKoinWithNames() {
        startKoin {
            modules(module {
                single<ResourceProvider> { names }
                single { router }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Robolectric holds posted main-thread work until the looper is idled, so results and LiveData
     * values show up only after this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> run(block: suspend () -> T): Pair<Outcome<T>?, List<Boolean?>> {
        val vm = TestViewModel()
        val loading = mutableListOf<Boolean?>()
        // An active observer receives each dispatched value, so the list holds the whole history
        // of the loading state and not only its last value.
        vm.loading.observeForever { loading += it }
        var result: Outcome<T>? = null
        vm.request(block) { result = it }
        idle()
        return result to loading
    }

    /**
     * Response.error builds an error response with the given status and raw body; because the
     * return type is Nothing, this can be the block for any T.
     */
    private fun http(code: Int, body: String): Nothing =
        throw HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun successIsPassedOnAndLoadingEnds() {
        val (result, loading) = run { 42 }
        assertEquals(Outcome.Success(42), result)
        assertEquals(false, loading.last())
    }

    @Test
    fun badRequestBecomesHttpErrorWithTheJoinedFieldMessages() {
        // Field values may be lists or plain strings: ["Too long."] and "Taken." are joined with a
        // space, in key order.
        val (result, _) = run<Int> { http(400, """{"name":["Too long."],"slug":"Taken."}""") }
        val error = (result as Outcome.Error).exception
        assertTrue(error is HttpErrorException)
        assertEquals("Too long. Taken.", error.message)
        assertEquals(400, (error as HttpErrorException).code)
    }

    @Test
    fun serverErrorsAndUnreadableBodiesAndOtherFailuresGetTheirOwnMessages() {
        // A 5xx becomes NetworkErrorException with the server_error text, whatever the body says.
        val server = (run<Int> { http(503, "<html>") }.first as Outcome.Error).exception
        assertTrue(server is NetworkErrorException)
        assertEquals("#${R.string.server_error}", server.message)

        // A 4xx whose body is not JSON becomes AuthErrorException carrying the status code and the
        // message set by Response.error.
        val unreadable = (run<Int> { http(404, "<html>") }.first as Outcome.Error).exception
        assertTrue(unreadable is AuthErrorException)
        assertEquals("404 Response.error()", unreadable.message)

        // Any other throwable becomes AuthErrorException with the unknown_error text.
        val other = (run<Int> { throw IllegalStateException() }.first as Outcome.Error).exception
        assertTrue(other is AuthErrorException)
        assertEquals("#${R.string.unknown_error}", other.message)
    }

    @Test
    fun anErrorMessageIsHandedOutOnce() {
        val vm = TestViewModel()
        vm.errorMessage.observeForever { }
        vm.postError("Oops")
        idle()
        val event = vm.errorMessage.value!!
        assertEquals("Oops", event.getContentIfNotHandled())
        // The event gives its content only once; a second read returns null.
        assertNull(event.getContentIfNotHandled())
    }

    @Test
    fun clearingDataSendsTheRouterBack() {
        val applied = mutableListOf<Command>()
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                applied += commands
            }
        })
        // clearData sends exactly one command to the navigator, and that command is Back.
        TestViewModel().clearData()
        idle()
        assertEquals(1, applied.size)
        assertTrue(applied.single() is Back)
    }
}
