/*
 * Sends request to activateDomain and reports only success or failure, returning
 * Outcome.Success(Unit) because the call's result is not used. Failures follow the same mapping as
 * the other call wrappers: HttpException codes of 500 and above give server_error, lower codes are
 * parsed into HttpErrorException or ServerMessageException, timeouts and unknown hosts give the
 * connection error, cancellation is rethrown and anything else is logged as unknown_error.
 */
package app.remote

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DomainRequest
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal class UnitCallLambda(
  private val api: RemoteDataSource,
  private val request: DomainRequest
) {

  private lateinit var resources: ResourceProvider

  suspend fun call(): Outcome<Unit> {
    resources = api.resources
    return try {
      // Any value activateDomain returns is dropped; reaching the next line is what counts as
      // success.
      api.api.activateDomain(request)
      Outcome.Success(Unit)
    } catch (e: HttpException) {
      val code = e.code()
      if (code >= 500) {
        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
      } else {
        try {
          // A 400 is parsed as a bad request and keeps its code. Other codes go to
          // parseErrorMessage.
          if (code == 400) {
            val parsedRecord = ErrorParser.parseFieldErrors(e)
            Outcome.Error(HttpErrorException(
              parsedRecord.first,
              parsedRecord.second,
              code
            ))
          } else {
            val parsedRecord = ErrorParser.parseErrorMessage(e)
            Outcome.Error(ServerMessageException(parsedRecord.first, parsedRecord.second))
          }
        } catch (ex: Exception) {
          // This is the fallback when parsing the body fails: code prefix plus the HTTP message.
          Outcome.Error(AuthErrorException("$code ${e.message()}"))
        }
      }
    } catch (e: SocketTimeoutException) {
      // SocketTimeoutException and UnknownHostException are caught before the generic Exception
      // clause, which would otherwise take them and log them as unknown errors.
      Outcome.Error(
        ParseErrorException(
          resources.getString(R.string.internet_connection_error)
        )
      )
    } catch (e: UnknownHostException) {
      Outcome.Error(
        ParseErrorException(
          resources.getString(R.string.internet_connection_error)
        )
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Only this branch logs, writing the exception's toString under the tag "log error".
      Log.e("log error", "$e")
      Outcome.Error(
        AuthErrorException(
          resources.getString(R.string.unknown_error)
        )
      )
    }
  }
}
