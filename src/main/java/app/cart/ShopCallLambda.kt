/*
 * Calls updateTable on the repository's api with query and params and wraps the returned table in
 * Outcome.Success; failures become Outcome.Error. A j_2 is split by its a value: 500 and above
 * give the server_error text, 400 gives parsed field errors, and other values give a parsed
 * message, with a formatted fallback if parsing throws. Timeouts and unknown hosts give the
 * connection error text, and any other exception is logged and mapped to unknown_error.
 */
package app.cart

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import text.MessageFormatter
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.TableOrdering
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import mw.j_2

internal class ShopCallLambda(
    private val repository: ShopRepository,
    private val query: String,
    private val params: AddTableRequest,
) {

    private lateinit var resources: ResourceProvider

    suspend fun call(): Outcome<TableOrdering.Table> {
        // Assigned before the try so that every catch branch can read string resources; reading
        // this lateinit field before this line would throw.
        resources = repository.resources
        return try {
            val response = repository.api.updateTable(query, params)
            Outcome.Success(response)
        } catch (e: j_2) {
            val code = e.a
            // For example, an a of 503 yields NetworkErrorException with the server_error text,
            // while 404 goes to parseOtherError.
            if (code >= 500){
                Outcome.Error(
                    NetworkErrorException(
                        resources.getString(R.string.server_error)
                    )
                )
            } else {
                // Parser exceptions are caught here, so they never reach the outer catch for
                // Exception and are not logged.
                try {
                    if (code == 400) {
                        val parsedRecord = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(
                           HttpErrorException(
                               parsedRecord.first,
                               parsedRecord.second,
                               code
                           )
                        )
                    } else {
                        val parsedRecord = ErrorParser.parseOtherError(e)
                        Outcome.Error(ServerMessageException(parsedRecord.first, parsedRecord.second))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException(MessageFormatter.codePrefix(code, " ").append(e.b).toString()))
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
