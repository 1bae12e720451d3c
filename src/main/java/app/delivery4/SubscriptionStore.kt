/*
 * Holds subscription details in a StateFlow that starts from the JSON cached in preferences,
 * refreshes them from the API and caches them again, and requests a one-time token whose failures
 * become Outcome.Error values with localized messages. fetchToken switches to the injected
 * dispatcher, while fetchSubscription runs in the caller's context. Strings come from a
 * ResourceProvider looked up in the global Koin container on each use, so Koin must be started
 * before fetchToken runs or resources is read.
 */
package app.delivery4

import org.koin.core.context.GlobalContext as KoinHolder
import android.util.Log
import api.ApiService
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SubscriptionDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineDispatcher as DefaultIoScheduler
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext

class SubscriptionStore(
    context: DefaultIoScheduler,
    internal val api: ApiService,
    internal val storage: ShopPreferences
) {
    /**
     * Assigned from the constructor dispatcher in init; fetchToken runs its API call under it.
     */
    private val ioContext: CoroutineContext
    /**
     * Null when nothing is cached yet or the cached JSON cannot be read.
     */
    private val _subscription: MutableStateFlow<SubscriptionDetails?>
    val subscription: StateFlow<SubscriptionDetails?>
    /**
     * Hands the mutable flow to code in the same module, which can then write the state directly.
     */
    internal val subscriptionState get() = _subscription

    /** The context the subscription calls run on. */
    val context: CoroutineContext get() = ioContext

    /**
     * Loads the subscription details, publishes them and caches them under "subscription"; a failed
     * call keeps the details held before.
     */
    suspend fun fetchSubscription() {
        // If serializing or the preferences edit throws after the flow is set, the flow keeps the
        // new details while the cache keeps the old ones.
        try {
            val details = api.getSubscriptionDetails()
            _subscription.value = details
            // SharedPreferences apply() writes asynchronously, so the stored copy can briefly lag
            // behind the flow.
            storage.preferences.edit().putString("subscription", storage.gson.toJson(details)).apply()
        } catch (e: Exception) {
            // The failure is only logged, so the caller cannot tell a failed refresh from a
            // successful one.
            Log.e("log error", e.toString())
        }
    }
    /**
     * Resolved again on every read; throws IllegalStateException when no Koin application has been
     * started.
     */
    internal val resources get() = resolveDependency(this)

    /**
     * Fetches ResourceProvider from the global Koin application; error() throws
     * IllegalStateException with the given message when none is running.
     */
    private fun resolveDependency(binding: SubscriptionStore): ResourceProvider {
        val koinApplication = KoinHolder.getKoinApplicationOrNull() ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }

    suspend fun fetchToken(): Outcome<String> = withContext(ioContext) {
        // Resolved outside the try, so a missing Koin setup throws out of fetchToken instead of
        // becoming an Outcome.Error.
        val dependency = resolveDependency(this@SubscriptionStore)
        try {
            val response = api.requestOneTimeToken()
            Outcome.Success(response.token)
        } catch (e: HttpException) {
            // Any code from 500 up, such as 503, reports the generic server-error string and
            // ignores the body.
            if (e.code() >= 500) {
                Outcome.Error(NetworkErrorException(dependency.getString(R.string.server_error)))
            } else {
                try {
                    // Only 400 is parsed for field errors; others, such as 404 or 401, go through
                    // parseErrorMessage, and the two parts of the parsed pair feed the exception.
                    if (e.code() == 400) {
                        val error = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(error.first, error.second, e.code()))
                    } else {
                        val error = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(error.first, error.second))
                    }
                } catch (ex: Exception) {
                    // If the body cannot be parsed, the message falls back to the code and HTTP
                    // reason, for example "401 Unauthorized".
                    Outcome.Error(AuthErrorException(StringBuilder().append(e.code()).append(" ").append(e.message()).toString()))
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unresolved hosts both report the connection-error string.
            Outcome.Error(ParseErrorException(dependency.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(dependency.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Any other exception from the call is logged and reported with the unknown-error
            // string.
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(dependency.getString(R.string.unknown_error)))
        }
    }

    /**
     * Any Throwable from reading or parsing the cached JSON leaves the initial state null, so a
     * damaged cache does not stop construction.
     */
    init {
        this.ioContext = context
        val subscription = try {
            val string = storage.preferences.getString("subscription", "")
            storage.gson.fromJson(string, SubscriptionDetails::class.java)
        } catch (e: Throwable) {
            null
        }
        // The read-only view wraps this same flow, so writes from fetchSubscription or through
        // subscriptionState reach collectors of subscription.
        this._subscription = MutableStateFlow(subscription)
        this.subscription = _subscription.asStateFlow()
    }
}
