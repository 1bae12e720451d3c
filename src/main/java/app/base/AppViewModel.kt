/*
 * Base ViewModel that exposes a loading flag plus one-shot error and info messages as LiveData,
 * for a fragment to observe. launchRequest runs a suspend block in viewModelScope, sets loading to
 * true before it and to false after the callback. Every exception except cancellation becomes an
 * Outcome.Error whose message comes from the response or from string resources. The toStateFlow
 * helpers turn a Flow into a StateFlow tied to viewModelScope.
 */
package app.base

import app.fragment.factory.ScreenRegistry
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Event
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.google.gson.internal.x_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.HttpException
import navigation.AnalyticsTracker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class AppViewModel : ViewModel() {
    val productRepository: AnalyticsTracker by x_2.a(AnalyticsTracker::class.java)
    val authRepository: ResourceProvider by x_2.a(ResourceProvider::class.java)
    val userRepository: ScreenRegistry by x_2.a(ScreenRegistry::class.java)

    /**
     * Each message is wrapped in an Event, so an observer that uses getContentIfNotHandled shows
     * it only once, even after it re-subscribes.
     */
    val errorMessage = MutableLiveData<Event<String>>()
    val infoMessage = MutableLiveData<Event<String>>()
    val loading = MutableLiveData<Boolean>()

    fun startLoading() {
        // postValue works from any thread. If several posts happen before the main thread runs,
        // only the last value is delivered.
        loading.asMutable().postValue(true)
    }
    fun stopLoading() {
        loading.asMutable().postValue(false)
    }

    /**
     * The base version only clears productRepository. BaseViewModelFragment.hideKeyboard calls
     * this, so overrides run whenever the keyboard is hidden.
     */
    open fun clearData() {
        productRepository.clear()
    }

    fun postError(text: String?) {
        // A null text still posts an event, carrying an empty string.
        errorMessage.asMutable().postValue(Event(text.orEmpty()))
    }

    fun postInfo(text: String?) {
        infoMessage.asMutable().postValue(Event(text.orEmpty()))
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream collected for 5 seconds after the last collector
     * leaves, so a short resubscribe does not restart it. Collectors see initialValue until the
     * first emission.
     */
    protected fun <T> Flow<T>.toStateFlow(initialValue: T) = stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = initialValue
    )

    /**
     * The extension and this function compile to the same JVM signature (a Flow and a value), so
     * JvmName is needed to avoid a clash.
     */
    @JvmName("toStateFlowOf")
    protected fun <T> toStateFlow(flow: Flow<T>, initialValue: T): StateFlow<T> = flow.toStateFlow(initialValue)

    // Runs the request while loading is shown and maps failures to error outcomes.
    protected fun <T> launchRequest(
        block: suspend CoroutineScope.() -> T,
        callback: (Outcome<T>) -> Unit
    ) {
        // The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            startLoading()
            val result = try {
                Outcome.Success(block())
            } catch (e: HttpException) {
                when {
                    // Any 5xx response maps to the generic server-error string, and its body is
                    // not read.
                    e.code() >= 500 -> {
                        Outcome.Error(
                            NetworkErrorException(
                                authRepository.getString(R.string.server_error)
                            )
                        )
                    }

                    else -> {
                        try {
                            // A 400 is parsed for field errors and keeps its status code. Other
                            // codes below 500 (for example 404) go through parseErrorMessage.
                            if (e.code() == 400) {
                                val (errorMessage, errorPayload) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(
                                    HttpErrorException(
                                        errorMessage, errorPayload, e.code()
                                    )
                                )
                            } else {
                                val (errorMessage, errorPayload) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(errorMessage, errorPayload))
                            }
                        } catch (ex: Exception) {
                            // If parsing the error body throws, the message falls back to the code
                            // and HTTP reason, for example "401 Unauthorized".
                            Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                        }

                    }
                }
            } catch (e: SocketTimeoutException) {
                Outcome.Error(
                    ParseErrorException(
                        authRepository.getString(R.string.internet_connection_error)
                    )
                )
            } catch (e: UnknownHostException) {
                Outcome.Error(
                    ParseErrorException(
                        authRepository.getString(R.string.internet_connection_error)
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops. Otherwise the generic catch
                // below would swallow it. In that case the callback is not called.
                throw e
            } catch (e: Exception) {
                Log.e("log error", e.toString())
                Outcome.Error(
                    AuthErrorException(
                        authRepository.getString(R.string.unknown_error)
                    )
                )
            }
            // The callback runs before loading is set to false.
            callback(result)
            stopLoading()
        }
    }
}
