/*
 * Calls the table delete endpoint with the given query and returns its ApiResponse as
 * Outcome.Success, or returns an Outcome.Error built from the failure. There is no status check
 * here, so success means deleteTable returned without throwing, and no refresh event is emitted.
 */
package app.cart

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.network.ApiResponse
import app.core.network.HttpException
import app.core.parse.ErrorParser
import app.core.util.MessageFormatter
import app.di4.Outcome
import com.garmevia.dralarix.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FetchPageCoroutine(
    private val repository: ShopRepository,
    private val query: String
) {
    suspend fun fetchPage(): Outcome<ApiResponse<CartSummaryByTableStaff.Data>> {
        val resources = repository.resources

        return try {
            val response = repository.api.deleteTable(query)
            Outcome.Success(response)
        } catch (e: HttpException) {
            // This HttpException is the app's own type and is read through its code property;
            // codes of 500 and up give server_error without parsing the body.
            val code = e.code

            if (code >= 500) {
                Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            } else {
                try {
                    // A 400 goes through parseFieldErrors and keeps its code; other codes below
                    // 500 use parseGeneric and become ServerMessageException.
                    if (code == 400) {
                        val (serverMsg, rawBody) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(serverMsg, rawBody, code))
                    } else {
                        val (serverMsg, rawBody) = ErrorParser.parseGeneric(e)
                        Outcome.Error(ServerMessageException(serverMsg, rawBody))
                    }
                } catch (_: Exception) {
                    // If parsing throws, MessageFormatter.format(code, " ") starts the message and
                    // e.message is appended to it.
                    Outcome.Error(
                        AuthErrorException(
                            MessageFormatter.format(code, " ")
                                .append(e.message)
                                .toString()
                        )
                    )
                }
            }
        } catch (_: SocketTimeoutException) {
            // Timeouts and unknown hosts both report internet_connection_error.
            Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (_: UnknownHostException) {
            Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Other exceptions are logged before becoming unknown_error.
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }
}
