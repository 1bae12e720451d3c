/*
 * Checks how ErrorParser.toErrorState turns failures into the app's error exceptions and messages.
 * Before each test, Koin is started with a single ResourceProvider whose getString returns "#"
 * plus the id. An assertion can then compare a message with the resource id it should come from.
 * Koin is stopped after each test so the next start does not clash. HTTP failures are built by
 * http from a Retrofit error response with a given code and raw body; other failures are passed in
 * as plain exceptions.
 */
package app.core.parse

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.Spanned
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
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
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorParserTest {
    /** Gives each string id back as "#id", so a test can tell which message was picked. */
    private val names = object : ResourceProvider {
        // Only getString carries information. logo, getKycDocumentsInfo and getHtml throw, and the
        // rest return 0 or empty values, so any message built from them would come out empty or
        // fail the test.
        override val logo: Drawable get() = throw UnsupportedOperationException()
        override fun getColor(id: Int) = 0
        override fun getString(id: Int) = "#$id"
        override fun getQuantityString(id: Int, quantity: Int) = ""
        override fun getFormatted(id: Int, vararg args: Any) = ""
        override fun getKycDocumentsInfo(vararg args: Any): Spanned = throw UnsupportedOperationException()
        override fun getHtml(id: Int): Spanned = throw UnsupportedOperationException()
        override fun getStringArray(id: Int) = emptyArray<String>()
    }

    @Before
    fun startKoinWithNames() {
        // startKoin throws if a Koin context is already running, so the @After stopKoin is needed
        // before the next test starts.
        startKoin { modules(module { single<ResourceProvider> { names } }) }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Retrofit's Response.error only accepts codes of 400 or more, so http can only build failure
     * responses.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun badRequestJoinsEveryFieldMessage() {
        // Expected: every string under each field, whether in an array or alone, is joined with
        // single spaces in field order. Here that is two strings from email and one from phone.
        val error = ErrorParser.toErrorState(
            http(400, """{"email":["Enter a valid email.","Too long."],"phone":"Required."}""")
        )
        assertTrue(error is HttpErrorException)
        assertEquals("Enter a valid email. Too long. Required.", error.message)
        assertEquals(400, (error as HttpErrorException).code)
    }

    @Test
    fun otherClientErrorsUseMessageThenDetail() {
        val withMessage = ErrorParser.toErrorState(http(403, """{"message":"No access","detail":"d"}"""))
        // A message of only a space counts as absent, so detail is used instead.
        val withDetail = ErrorParser.toErrorState(http(404, """{"message":" ","detail":"Not found."}"""))
        assertTrue(withMessage is ServerMessageException)
        assertEquals("No access", withMessage.message)
        assertEquals("Not found.", withDetail.message)
    }

    @Test
    fun serverErrorsTimeoutsAndBadBodiesMapToTheirOwnMessages() {
        // A 5xx status with an HTML body maps to the generic server error resource, not to the
        // body text.
        val server = ErrorParser.toErrorState(http(502, "<html>"))
        assertTrue(server is NetworkErrorException)
        assertEquals("#${R.string.server_error}", server.message)

        val timeout = ErrorParser.toErrorState(SocketTimeoutException())
        assertTrue(timeout is ParseErrorException)
        assertEquals("#${R.string.internet_connection_error}", timeout.message)

        // A body that is not a JSON object reports the code and the status message.
        val notJson = ErrorParser.toErrorState(http(401, "not json"))
        assertTrue(notJson is AuthErrorException)
        assertTrue(notJson.message.startsWith("401 "))

        // An exception type with no mapping of its own falls back to the unknown error message.
        assertEquals("#${R.string.unknown_error}", ErrorParser.toErrorState(IllegalStateException()).message)
    }
}
