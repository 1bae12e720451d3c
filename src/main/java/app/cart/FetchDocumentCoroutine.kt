/*
 * Sends an AddTableRequest through the repository's API and wraps the created table in
 * Outcome.Success. Every failure becomes an Outcome.Error with a message. Timeouts and unknown
 * hosts give the connection-error text. HTTP errors go to handleHttpError, which splits them by
 * status code. Any other exception is logged and reported with the unknown-error text. Each invoke
 * call makes one request.
 */
package app.cart

import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.TableOrdering
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FetchDocumentCoroutine(
    private val repository: TableRepository,
    private val request: AddTableRequest
) {
    suspend operator fun invoke(): Outcome<TableOrdering.Table> {
        val strings = repository.resources
        try {
            val response = repository.api.createTable(request)
            return Outcome.Success(response)
        } catch (e: HttpException) {
            return handleHttpError(e)
        } catch (e: SocketTimeoutException) {
            // Timeouts and DNS failures both map to the same connection-error message.
            return Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (t: Exception) {
            android.util.Log.e("log error", t.toString())
            return Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    private fun handleHttpError(exception: HttpException): Outcome<TableOrdering.Table> {
        val strings = repository.resources
        val code = exception.code()
        return when {
            // Any 5xx code, for example 503, gives the generic server-error text without reading
            // the body.
            code >= 500 -> Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
            else -> try {
                // Only a 400 body goes through parseHttpError and keeps the code. Other codes
                // below 500, such as 404, go through parseServerError instead.
                if (code == 400) {
                    val (messageText, details) = ErrorParser.parseHttpError(exception)
                    Outcome.Error(HttpErrorException(messageText, details, code))
                } else {
                    val (messageText, details) = ErrorParser.parseServerError(exception)
                    Outcome.Error(ServerMessageException(messageText, details))
                }
            } catch (e: Exception) {
                // If parsing the error body throws, this falls back to the code and HTTP status
                // message, for example "404 Not Found".
                Outcome.Error(AuthErrorException("$code ${exception.message()}"))
            }
        }
    }
}
