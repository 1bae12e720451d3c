package app.core.parse

import app.core.error.AppException
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorParser {

    /**
     * Returns `(joined messages, body JSON)`. Every message of every
     * field, array entries included, is joined with a single space.
     */
    fun parseFieldErrors(e: HttpException): Pair<String, String> {
        val errors = mutableListOf<String>()

        // A missing body becomes an empty string, which JSONObject rejects with JSONException.
        // toErrorState catches that.
        val body = e.response()?.errorBody()?.string().orEmpty()
        val json = JSONObject(body)

        json.keys().forEach { key ->
            val fieldErrors = json.optJSONArray(key)
            if (fieldErrors != null) {
                for (idx in 0 until fieldErrors.length()) {
                    errors += fieldErrors.optString(idx)
                }
            } else {
                errors += json.optString(key)
            }
        }

        return errors.joinToString(" ")to  json.toString()
    }

    /** A 400 answer's field errors, as [parseFieldErrors] reads them; table creation calls it by this name. */
    fun parseHttpError(e: HttpException): Pair<String, String> = parseFieldErrors(e)

    /** Another 4xx answer's message, as [parseErrorMessage] reads it; table creation calls it by this name. */
    fun parseServerError(e: HttpException): Pair<String, String> = parseErrorMessage(e)

    /** Returns `(message, body JSON)` */
    fun parseErrorMessage(e: HttpException): Pair<String, String> {
        val body = e.response()?.errorBody()?.string().orEmpty()
        val json = JSONObject(body)
        // Falls back to "detail" when "message" is absent or blank.
        val msg = json.optString("message").ifBlank { json.optString("detail") }
        return msg to json.toString()
    }

    /**
     * Maps 5xx to a server error and 400 to joined field errors. Other HTTP codes map to the
     * server message, timeouts and unknown hosts to a connection message, and anything else to an
     * unknown error.
     */
    fun toErrorState(e: Exception): AppException {
        // Resolved from the Koin global context, so Koin must be started before this call.
        val rp = GlobalContext.get().get<ResourceProvider>()

        return when (e) {
            is HttpException -> when {
                e.code() >= 500 -> NetworkErrorException(
                    rp.getString(R.string.server_error)
                )

                else -> {
                    try {
                        if (e.code() == 400) {
                            // Use the helper that returns (compiled, raw)
                            val (compiled, raw) = parseFieldErrors(e)
                            HttpErrorException(compiled, raw, e.code())
                        } else {
                            // Use the two-value parser
                            val (msg, raw) = parseErrorMessage(e)
                            ServerMessageException(msg, raw)
                        }
                    } catch (ex: Exception) {
                        // Reached when the body is not a JSON object. Reports the code and the
                        // HTTP status message.
                        AuthErrorException("${e.code()} ${e.message()}")
                    }
                }
            }

            is SocketTimeoutException,
            is UnknownHostException -> ParseErrorException(
                rp.getString(R.string.internet_connection_error)
            )

            else -> AuthErrorException(rp.getString(R.string.unknown_error))
        }
    }
}
