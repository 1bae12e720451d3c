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
import com.garmevia.dralarix.data.model.DomainsList
import com.garmevia.dralarix.data.model.SearchRequest
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal class ListCallLambda(
  private val api: RemoteDataSource,
  private val request: SearchRequest
) {

  /**
   * Taken from api when call() begins, ahead of any catch branch that needs a string.
   */
  private lateinit var resources: ResourceProvider

  /**
   * Runs the search with request. Any Exception subclass other than CancellationException is turned into Outcome.Error, so callers
   * only branch on the result.
   */
  suspend fun call(): Outcome<DomainsList> {
    resources = api.resources
    return try {
      val response = api.api.searchDomains(request)
      Outcome.Success(response)
    } catch (e: HttpException) {
      val code = e.code()
      // Responses at 500 or above are not parsed; a stored server-error message is used.
      if (code >= 500) {
        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
      } else {
        try {
          // A 400 keeps its code via parseFieldErrors. Every other code below 500 uses
          // parseErrorMessage without it.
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
          // If parsing fails, the message falls back to the code prefix followed by the HTTP message.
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
      // An unknown host is reported like a timeout, as a connection error.
      Outcome.Error(
        ParseErrorException(
          resources.getString(R.string.internet_connection_error)
        )
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Logs before mapping to the unknown-error text. It is placed last so the narrower clauses
      // match first.
      Log.e("log error", "$e")
      Outcome.Error(
        AuthErrorException(
          resources.getString(R.string.unknown_error)
        )
      )
    }
  }
}
