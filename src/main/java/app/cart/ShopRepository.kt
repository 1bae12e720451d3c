/*
 * Keeps the latest known table ordering in a state flow and calls the API to read and change it.
 * Whole-ordering requests go through runTables, which turns exceptions into app errors via
 * httpError and publishes the outcome into tablesState, which tableOrdering and the Boolean
 * activeState read. Single-table create, update and delete calls return an Outcome without
 * touching that state. applyActiveState and setAutoAccept build their requests from the cached
 * ordering.
 */
package app.cart

import android.util.Log
import app.core.error.AppException
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Event
import app.di4.Outcome
import app.di4.onSuccess
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.TableOrdering
import com.garmevia.dralarix.data.model.TableOrderingRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ShopRepository(
    val resources: ResourceProvider,
    val api: ApiService,
    val context: CoroutineContext
) {

    /**
     * Starts as an Event with null content, meaning nothing has loaded yet; a failed request
     * republishes the previous content rather than clearing it.
     */
    val tablesState = MutableStateFlow(Event<TableOrdering?>(null))

    val tableOrdering = tablesState

    /**
     * Emits false while content is null, so an unloaded state reads as inactive.
     */
    val activeState = ActiveStateFlow2(tableOrdering)

    // Loads the tables when nothing is cached yet, then updates the active flag only if it changed.
    suspend fun applyActiveState(active: Boolean) {
        // This is a var so the fetched ordering can stand in for a missing cache; fetchTables also
        // publishes it into tablesState.
        var current = tablesState.value.content
        if (current == null) {
            fetchTables().onSuccess { current = it }
        }
        current?.let { table ->
            val updateRequest = TableOrderingRequest(
                numberOfTables = table.tables.size,
                isActive = active,
                isAutoAcceptOrderEnabled = table.isAutoAcceptOrderEnabled
            )
            // For example, 3 cached tables with isActive false and active true send numberOfTables
            // 3, isActive true and the current auto-accept setting; with no tables or an unchanged
            // flag, nothing is sent.
            if (table.tables.isNotEmpty() && table.isActive != active) {
                updateTables(updateRequest)
            }
        }
    }

    suspend fun fetchTables(): Outcome<TableOrdering> = withContext(context) {
        runTables { api.getShippingTableOrdering() }
    }

    suspend fun updateTables(request: TableOrderingRequest): Outcome<TableOrdering> = withContext(context) {
        runTables { api.createShippingTableOrdering(request) }
    }

    suspend fun setAutoAccept(enabled: Boolean) {
        // Without a cached ordering this does nothing; otherwise it keeps the table count and
        // active flag and changes only auto-accept.
        val current = tablesState.value.content ?: return
        runTables {
            api.createShippingTableOrdering(
                TableOrderingRequest(
                    numberOfTables = current.tables.size,
                    isActive = current.isActive,
                    isAutoAcceptOrderEnabled = enabled
                )
            )
        }
    }

    suspend fun createTable(request: AddTableRequest): Outcome<TableOrdering.Table> = withContext(context) {
        FetchDocumentCoroutine(this@ShopRepository, request)()
    }

    suspend fun deleteTable(code: String): Outcome<Unit> = withContext(context) {
        try {
            val response = api.deleteTable(code)
            // A non-2xx response is wrapped in HttpException so it gets the same mapping as a
            // thrown one; any other exception, network failures included, becomes the generic
            // unknown error.
            if (response.isSuccessful) Outcome.Success(Unit) else Outcome.Error(httpError(HttpException(response)))
        } catch (e: HttpException) {
            Outcome.Error(httpError(e))
        } catch (e: Exception) {
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    // Renames or switches one table; the caller reloads the tables afterwards.
    suspend fun updateTable(code: String, request: AddTableRequest): Outcome<TableOrdering.Table> = withContext(context) {
        try {
            Outcome.Success(api.updateTable(code, request))
        } catch (e: HttpException) {
            Outcome.Error(httpError(e))
        } catch (e: Exception) {
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    // Runs the request, maps failures to errors and publishes the latest known tables.
    private suspend fun runTables(request: suspend () -> TableOrdering): Outcome<TableOrdering> {
        val result = try {
            // SocketTimeoutException and UnknownHostException map to the connection message; other
            // non-HTTP exceptions are logged and reported as the unknown error.
            Outcome.Success(request.invoke())
        } catch (e: HttpException) {
            Outcome.Error(httpError(e))
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", "$e")
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
        // Runs after every outcome, so collectors also see a new Event on failure, carrying the
        // previous content.
        tablesState.emit(Event(if (result is Outcome.Success) result.data else tablesState.value.content))
        return result
    }

    private fun httpError(e: HttpException): AppException {
        val code = e.code()
        return when {
            // For example, 503 maps to the server error, 400 to field errors and 404 to the parsed
            // message.
            code >= 500 -> {
                NetworkErrorException(resources.getString(R.string.server_error))
            }

            else -> {
                // Codes below 500 are parsed: 400 through parseFieldErrors, the rest through
                // parseErrorMessage.
                try {
                    when (e.code()) {
                        400 -> {
                            val (parseServerError, parseHttp) = ErrorParser.parseFieldErrors(e)
                            HttpErrorException(parseServerError, parseHttp, e.code())
                        }

                        else -> {
                            val (message, raw) = ErrorParser.parseErrorMessage(e)
                            ServerMessageException(message, raw)
                        }
                    }
                } catch (ex: Exception) {
                    // If parsing the error body throws, the status code and HTTP status message
                    // become the error text.
                    AuthErrorException("${e.code()} ${e.message()}")
                }
            }
        }
    }
}
