/*
 * Wraps four discount requests on ApiService (create, delete, apply a code, update) as suspend
 * functions that turn exceptions into Outcome.Error values instead of letting them escape, apart
 * from CancellationException. Each method makes one request and then sends any exception through
 * the same catch ladder: HttpException is split by status code, socket timeouts and unknown hosts
 * map to a connection message, cancellation is rethrown, and anything else is logged and mapped to
 * a generic message. User-facing texts come from sessionStore string resources. The class keeps no
 * state beyond its two constructor values, so the calls can be made in any order.
 */
package app.discount.paging

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Discount
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * sessionStore is only used to look up message strings, and api performs every request.
 */
class ShopApiClient(val sessionStore: ResourceProvider, val api: ApiService) {
    /**
     * The success value is the Discount returned by the API, not the choice that was passed in.
     */
    suspend fun createItem(choice: Discount): Outcome<Discount> = try {
        val item = api.createDiscount(choice)
        Outcome.Success(item)
    } catch (e: HttpException) {
        val code = e.code()
        // Any status of 500 or above gets the fixed server_error text and the response body is
        // never read, so 503 and 500 give the same result.
        if (code >= 500) {
            Outcome.Error(
                NetworkErrorException(
                    sessionStore.getString(R.string.server_error)
                )
            )
        } else {
            try {
                // A 400 body is read as field errors into a key and message kept with the code.
                // Any other code under 500, such as 401 or 404, is read as a field and error pair.
                if (code == 400) {
                    val (key, message) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(key, message, code))
                } else {
                    val (field, error) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(field, error))
                }
            } catch (ex: Exception) {
                // This runs if parsing the error body throws. It falls back to the status code and
                // HTTP reason, so a 404 with reason Not Found gives "404 Not Found".
                Outcome.Error(AuthErrorException("$code ${e.message()}"))
            }
        }
    } catch (e: java.net.SocketTimeoutException) {
        // A socket timeout and an unknown host give the same internet_connection_error text.
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: UnknownHostException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: CancellationException) {
        // CancellationException is an Exception subclass, so this catch must come before the
        // generic one. Otherwise a cancelled coroutine would come back as an ordinary Error and
        // cancellation would stop propagating.
        throw e
    } catch (e: Exception) {
        // Only the exception's toString is logged. The caller just gets the unknown_error text.
        android.util.Log.e("log error", e.toString())
        Outcome.Error(
            AuthErrorException(sessionStore.getString(R.string.unknown_error))
        )
    }
    /**
     * deleteDiscount returns a Response that does not throw on a non-2xx status. The check below
     * throws HttpException itself so such statuses reach the same code-based mapping.
     */
    suspend fun waitUntil(id: Long): Outcome<Unit> = try {
        val response = api.deleteDiscount(id)
        if (!response.isSuccessful()) {
            throw HttpException(response)
        }
        // A successful delete carries no data, so Unit is returned.
        Outcome.Success(Unit)
    } catch (e: HttpException) {
        val code = e.code()
        if (code >= 500) {
            Outcome.Error(
                NetworkErrorException(
                    sessionStore.getString(R.string.server_error)
                )
            )
        } else {
            try {
                if (code == 400) {
                    val (key, message) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(key, message, code))
                } else {
                    val (field, error) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(field, error))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${e.message()}"))
            }
        }
    } catch (e: java.net.SocketTimeoutException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: UnknownHostException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.e("log error", e.toString())
        Outcome.Error(
            AuthErrorException(sessionStore.getString(R.string.unknown_error))
        )
    }
    suspend fun requestCode(id: Int): Outcome<String> = try {
        // The Int parameter is sent under the "amount" key of the request map.
        val params: Map<String, Any> = mapOf("amount" to id)
        val made = api.applyDiscountCode(params)
        // A missing or null "code" entry gives Success(""). A non-String value makes the cast
        // throw ClassCastException, which the generic catch turns into unknown_error.
        Outcome.Success(made["code"] as String? ?: "")
    } catch (e: HttpException) {
        val code = e.code()
        if (code >= 500) {
            Outcome.Error(
                NetworkErrorException(
                    sessionStore.getString(R.string.server_error)
                )
            )
        } else {
            try {
                if (code == 400) {
                    val (key, message) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(key, message, code))
                } else {
                    val (field, error) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(field, error))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${e.message()}"))
            }
        }
    } catch (e: java.net.SocketTimeoutException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: UnknownHostException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.e("log error", e.toString())
        Outcome.Error(
            AuthErrorException(sessionStore.getString(R.string.unknown_error))
        )
    }
    /**
     * The id and the fields map go to updateDiscount, and the Discount that the API returns
     * becomes the success value.
     */
    suspend fun fetchOrder(id: Long, fields: Map<String, Any?>): Outcome<Discount> = try {
        val changed = api.updateDiscount(id, fields)
        Outcome.Success(changed)
    } catch (e: HttpException) {
        val code = e.code()
        if (code >= 500) {
            Outcome.Error(
                NetworkErrorException(
                    sessionStore.getString(R.string.server_error)
                )
            )
        } else {
            try {
                if (code == 400) {
                    val (key, message) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(key, message, code))
                } else {
                    val (field, error) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(field, error))
                }
            } catch (ex: Exception) {
                Outcome.Error(AuthErrorException("$code ${e.message()}"))
            }
        }
    } catch (e: java.net.SocketTimeoutException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: UnknownHostException) {
        Outcome.Error(
            ParseErrorException(sessionStore.getString(R.string.internet_connection_error))
        )
    } catch (e: CancellationException) {
        // This rethrow is kept ahead of the generic catch for the same reason as in createItem.
        throw e
    } catch (e: Exception) {
        // Any other failure, including a failed parse of the success body, ends here as
        // unknown_error.
        android.util.Log.e("log error", e.toString())
        Outcome.Error(
            AuthErrorException(sessionStore.getString(R.string.unknown_error))
        )
    }
}
