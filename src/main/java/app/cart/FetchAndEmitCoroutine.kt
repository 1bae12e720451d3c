/*
 * Runs the remote delete of the shipping table ordering and turns its result into an
 * Outcome<Unit>. A non-2xx response or any thrown exception becomes Outcome.Error, chosen by
 * status code or exception type, with the message text taken from repository.resources or
 * ErrorParser. Only a success emits a refresh Event on repository.tablesState.
 */
package app.cart

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.di4.Event
import app.di4.Outcome
import com.garmevia.dralarix.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response

class FetchAndEmitCoroutine(
    private val repository: ShopRepository
) {
    suspend fun fetchAndEmit(): Outcome<Unit> {
        val res = repository.resources

        val outcome: Outcome<Response<Unit>> = try {
            val response = repository.api.deleteShippingTableOrdering()
            // A Retrofit Response with a non-2xx code does not throw on its own, so rethrowing it
            // as HttpException sends it through the same status mapping below.
            if (!response.isSuccessful) throw HttpException(response)
            Outcome.Success(response)
        } catch (e: HttpException) {
            val code = e.code()

            // Codes of 500 and up skip body parsing; for example, 503 yields NetworkErrorException
            // with the server_error string.
            if (code >= 500) {
                Outcome.Error(NetworkErrorException(res.getString(R.string.server_error)))
            } else {
                try {
                    // A 400 is parsed for field errors and keeps its code; any other code below
                    // 500, such as 404, becomes ServerMessageException from parseErrorMessage.
                    if (code == 400) {
                        val (serverMsg, rawBody) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(serverMsg, rawBody, code))
                    } else {
                        val (serverMsg, rawBody) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(serverMsg, rawBody))
                    }
                } catch (_: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            StringBuilder("$code ").append(e.message).toString()
                        )
                    )
                }
            }
        } catch (_: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(res.getString(R.string.internet_connection_error)))
        } catch (_: UnknownHostException) {
            Outcome.Error(ParseErrorException(res.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(res.getString(R.string.unknown_error)))
        }

        // The error is rewrapped only to change the Outcome type from Response<Unit> to Unit, and
        // the same exception is kept.
        return when (outcome) {
            is Outcome.Error -> Outcome.Error(outcome.exception)
            is Outcome.Success -> {
                val payload = outcome.data
                // Only a successful response triggers a refresh event
                if (payload.isSuccessful()) {
                    repository.tablesState.emit(Event(null))
                }
                // A response that isn't successful is mapped to an error above and never
                // reaches this branch.
                Outcome.Success(Unit)
            }
        }
    }
}
