/*
 * Fetches subscription details through a SubscriptionStore and returns them as an Outcome. On
 * success the details are written to gateway.storage and then to gateway.subscriptionState before
 * Success is returned. Each failure is caught and turned into Outcome.Error with an exception type
 * chosen from the HTTP status or exception class, so the function returns instead of throwing.
 * Most messages come from gateway.resources.
 */
package app.delivery4

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SubscriptionDetails
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun fetchShopSubscription(gateway: SubscriptionStore): Outcome<SubscriptionDetails> = coroutineScope {
    val resources = gateway.resources
    try {
        val details = gateway.api.getSubscriptionDetails()
        // If storage throws, subscriptionState is left unchanged and the final catch returns the
        // unknown-error outcome.
        gateway.storage.setSubscription(details)
        gateway.subscriptionState.value = details
        Outcome.Success(details)
    } catch (error2: HttpException) {
        // Status 500 and above, for example 503, maps to the server_error message without reading
        // the body.
        if (error2.code() >= 500) {
            Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
        } else {
            try {
                // Only 400 goes through parseFieldErrors; every other value below 500 goes through
                // parseError.
                if (error2.code() == 400) {
                    val pair = ErrorParser.parseFieldErrors(error2)
                    Outcome.Error(HttpErrorException(pair.first, pair.second, error2.code()))
                } else {
                    val pair = ErrorParser.parseErrorMessage(error2)
                    Outcome.Error(ServerMessageException(pair.first, pair.second))
                }
            } catch (error: Exception) {
                // The error body could not be parsed: fall back to the status code and message
                Outcome.Error(AuthErrorException("${error2.code()} ${error2.message()}"))
            }
        }
    } catch (error2: SocketTimeoutException) {
        // A timeout and an unresolved host both give the same internet-connection message.
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (error2: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (error2: Exception) {
        // Any other exception is logged and mapped to the unknown_error message.
        Log.e("log error", error2.toString())
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }
}
