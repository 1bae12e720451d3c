/*
 * Fetches the status for query through the api of a RemoteDataSource and returns it as
 * Outcome.Success, turning every exception except cancellation into Outcome.Error. An
 * HttpException at or above 500 gives the server_error text; below 500 its body is parsed, a 400
 * by parseFieldErrors and others by parseErrorMessage. Timeouts and unknown hosts share the
 * connection error text, and remaining exceptions are logged and mapped to unknown_error.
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
import com.garmevia.dralarix.data.model.DomainStatus
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal class LookupCallLambda(
  private val api: RemoteDataSource,
  private val query: String
) {

  private lateinit var resources: ResourceProvider

  suspend fun call(): Outcome<DomainStatus> {
    // Set first because the catch branches read strings through it.
    resources = api.resources
    return try {
      val response = api.api.getDomainStatus(query)
      Outcome.Success(response)
    } catch (e: HttpException) {
      val code = e.code()
      // A 502 stops here with server_error, while a 404 or 409 is parsed below.
      if (code >= 500) {
        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
      } else {
        try {
          // Only a 400 carries its code into HttpErrorException. Other codes yield
          // ServerMessageException from parseErrorMessage.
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
          // Used when the parser throws; the text joins the code and the HTTP message.
          Outcome.Error(AuthErrorException("$code ${e.message()}"))
        }
      }
    } catch (e: SocketTimeoutException) {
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
      // Rethrown so coroutine cancellation propagates instead of becoming an Outcome.Error; it
      // must come before the Exception clause, which would otherwise match it because
      // CancellationException is an Exception subclass.
      throw e
    } catch (e: Exception) {
      Log.e("log error", "$e")
      Outcome.Error(
        AuthErrorException(
          resources.getString(R.string.unknown_error)
        )
      )
    }
  }
}
