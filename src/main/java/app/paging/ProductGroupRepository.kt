/*
 * Wraps the cross-sell group calls of ApiService in five suspend methods that create, fetch,
 * search, update and delete a group. Each method makes one api call inside a try block and wraps
 * the returned value in Outcome.Success. On failure, an ordered chain of catch clauses picks the
 * exception type and message placed in Outcome.Error. User-facing messages come from the injected
 * ResourceProvider. The class holds only its two constructor dependencies, so calls keep no state
 * between them and can run in any order.
 */
package app.paging

import android.util.Log
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CrossSellGroup
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import api.ApiService
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each method turns a failure from the api call, other than cancellation, into Outcome.Error
 * instead of throwing. All methods use the same mapping of codes and exceptions.
 */
class ProductGroupRepository(private val resources: ResourceProvider, private val api: ApiService) {
    suspend fun createGroup(title: String): Outcome<CrossSellGroup> {
        return try {
            // The request body carries one key, title. Fields such as max_to_select, which
            // updateGroup sends, are not included when creating a group.
            val data = mapOf(
                Pair("title", title)
            )
            val res = api.createCrossSellGroup(data)
            Outcome.Success(res)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must come first.
            // Otherwise the last clause would catch it and turn coroutine cancellation into an
            // unknown_error result.
            throw e
        } catch (http: HttpException) {
            val code = http.code()
            // Any code of 500 or more, for example 503, stops here with the server_error string in
            // a NetworkErrorException, and the error body is never parsed.
            if (code >= 500) Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else try {
                // Only a code of exactly 400 goes to parseFieldErrors and keeps the code in the
                // exception. Every other code below 500, for example 404, goes to
                // parseErrorMessage and the code is dropped.
                if (code == 400) {
                    val (fieldErrors, message) = ErrorParser.parseFieldErrors(http)
                    Outcome.Error(HttpErrorException(fieldErrors, message, code))
                } else {
                    val (fieldErrors, message) = ErrorParser.parseErrorMessage(http)
                    Outcome.Error(ServerMessageException(fieldErrors, message))
                }
            } catch (ex: Exception) {
                // If either parser throws, the result falls back to AuthErrorException built from
                // code and http.message() joined by one space, so a parse failure never escapes this
                // method.
                Outcome.Error(AuthErrorException("$code ${http.message()}"))
            }
        } catch (e: SocketTimeoutException) {
            // A timeout and an unknown host give the same internet_connection_error message. Both
            // clauses sit above the final Exception clause, which would otherwise take them.
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: UnknownHostException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: Exception) {
            // Only this last clause logs, using the tag "log error" and the exception's toString;
            // every other branch returns without logging.
            Log.e("log error", e.toString())
            // Anything not matched by an earlier clause ends here as an AuthErrorException
            // carrying the unknown_error string.
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    suspend fun getGroupById(id: Int): Outcome<CrossSellGroup> {
        return try {
            // The id goes straight to the api call with no check here, so zero or a negative id
            // reaches the server unchanged.
            val response = api.getCrossSellGroup(id)
            Outcome.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (http: HttpException) {
            val code = http.code()
            if (code >= 500) Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else try {
                // This is the same split as in createGroup: a 400 is parsed for field errors and
                // keeps its code, while any other code below 500 is parsed for a message only.
                if (code == 400) {
                    val (fieldErrors, message) = ErrorParser.parseFieldErrors(http)
                    Outcome.Error(HttpErrorException(fieldErrors, message, code))
                } else {
                    val (fieldErrors, message) = ErrorParser.parseErrorMessage(http)
                    Outcome.Error(ServerMessageException(fieldErrors, message))
                }
            } catch (ex: Exception) {
                // Example: if the 401 parser throws and the reason phrase is Unauthorized, the
                // result is AuthErrorException("401 Unauthorized").
                Outcome.Error(AuthErrorException("$code ${http.message()}"))
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: UnknownHostException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    suspend fun searchGroups(query: String): Outcome<List<CrossSellGroup>> {
        return try {
            // The query string is passed through without trimming or any check for an empty value.
            val response = api.searchCrossSellGroups(query)
            // Only the results list is returned to the caller; any other fields of the search
            // response are dropped.
            Outcome.Success(response.results)
        } catch (e: CancellationException) {
            throw e
        } catch (http: HttpException) {
            val code = http.code()
            if (code >= 500) Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else try {
                if (code == 400) {
                    val (fieldErrors, message) = ErrorParser.parseFieldErrors(http)
                    Outcome.Error(HttpErrorException(fieldErrors, message, code))
                } else {
                    val (fieldErrors, message) = ErrorParser.parseErrorMessage(http)
                    Outcome.Error(ServerMessageException(fieldErrors, message))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${http.message()}"))
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: UnknownHostException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    suspend fun updateGroup(group: CrossSellGroup): Outcome<CrossSellGroup> {
        return try {
            // The body maps the group's fields to snake_case keys with mixed value types. A null
            // products list still puts the products key in the map, with a null value.
            val data = mapOf(
                "title" to group.title,
                "max_to_select" to group.maxToSelect,
                "min_to_select" to group.minToSelect,
                "is_active" to group.isActive,
                "products" to group.products?.map { it.id }
            )
            // The group's own id, not a body field, selects which group is updated, so it must
            // already be set on the group passed in.
            val updatedGroup = api.updateCrossSellGroup(group.id, data)
            Outcome.Success(updatedGroup)
        } catch (e: CancellationException) {
            throw e
        } catch (http: HttpException) {
            val code = http.code()
            if (code >= 500) Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else try {
                if (code == 400) {
                    val (fieldErrors, message) = ErrorParser.parseFieldErrors(http)
                    Outcome.Error(HttpErrorException(fieldErrors, message, code))
                } else {
                    val (fieldErrors, message) = ErrorParser.parseErrorMessage(http)
                    Outcome.Error(ServerMessageException(fieldErrors, message))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${http.message()}"))
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: UnknownHostException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }

    suspend fun deleteGroup(id: Int): Outcome<Unit> {
        return try {
            // deleteCrossSellGroup returns a Response rather than a body, so success must be
            // checked here; isSuccessful is true only for codes 200 to 299.
            val response = api.deleteCrossSellGroup(id)
            // an unsuccessful response goes through the same HTTP error handling below
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // Any response body is discarded; the caller learns only that the delete succeeded.
            Outcome.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (http: HttpException) {
            val code = http.code()
            // For example, a delete rejected with 404 takes the below-500 path and becomes a
            // ServerMessageException if its body parses.
            if (code >= 500) Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else try {
                if (code == 400) {
                    val (fieldErrors, message) = ErrorParser.parseFieldErrors(http)
                    Outcome.Error(HttpErrorException(fieldErrors, message, code))
                } else {
                    val (fieldErrors, message) = ErrorParser.parseErrorMessage(http)
                    Outcome.Error(ServerMessageException(fieldErrors, message))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${http.message()}"))
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: UnknownHostException) {
            Outcome.Error(
                ParseErrorException(resources.getString(R.string.internet_connection_error))
            )
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
        }
    }
}
