/*
 * Caches the signed-in user and notification settings, and wraps the account endpoints of
 * ApiService. Every network method goes through safeCall, which turns the result or the thrown
 * exception into an Outcome, so callers get errors as values; cancellation is the exception that
 * still propagates. The user is stored as JSON in a DataStore and exposed as accountState, and
 * refreshAccount rewrites that entry. Notification settings live in ShopPreferences and in
 * notificationSettingsState, which updateNotificationSetting changes before its request and
 * corrects afterwards.
 */
package account

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AccountDeletionChecklist
import com.garmevia.dralarix.data.model.NotificationSettings
import com.garmevia.dralarix.data.model.User
import com.google.gson.Gson
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ServerMessageException as RequestErrorException
import app.core.error.NetworkErrorException as ServerErrorException
import app.core.error.AuthErrorException as UnknownErrorException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import app.core.parse.ErrorParser.parseFieldErrors as parseBadRequestError
import app.core.parse.ErrorParser.parseErrorMessage as parseErrorBody
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AccountRepository(
    private val context: Context,
    internal val gson: Gson,
    private val resources: ResourceProvider,
    internal val preferenceStore: ShopPreferences,
    private val accountApi: ApiService
) {

    /**
     * Used both as the DataStore file name and as the single preference key that holds the user
     * JSON.
     */
    internal val accountPrefsName = "account_user"

    private val Context.accountDataStore by preferencesDataStore(accountPrefsName)

    /**
     * Built on first access. runBlocking blocks the calling thread until DataStore yields its
     * first value, so the StateFlow starts with the stored user rather than a placeholder.
     * SharingStarted.Eagerly in GlobalScope keeps it collecting for the life of the process.
     */
    val accountState: StateFlow<User> by lazy {
        val defaultUser = User()
        // A missing key yields the default User().
        val userFlow = context.accountDataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey(accountPrefsName)]
                    ?.let { gson.fromJson(it, User::class.java) }
                    ?: defaultUser
            }
        userFlow.stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            runBlocking { userFlow.first() }
        )
    }

    /**
     * Starts from what ShopPreferences already holds, which may be null.
     */
    val notificationSettingsState = MutableStateFlow<NotificationSettings?>(preferenceStore.getNotificationSettings())

    suspend fun fetchAccount(): Outcome<AccountDeletionChecklist> = safeCall {
        accountApi.getAccountDeletionChecklist()
    }

    suspend fun fetchOptions(): Outcome<List<List<String>>> = safeCall {
        accountApi.getDeletionReasons()
    }

    /**
     * Sends the account deletion request with the chosen reason and optional feedback.
     */
    suspend fun submitFeedback(
        reason: String,
        feedback: String
    ): Outcome<Unit> = safeCall {
        // An empty feedback string is sent as null rather than as "".
        val feedbackValue = feedback.takeUnless { it.isEmpty() }
        val body = mapOf("reason" to reason, "feedback" to feedbackValue)
        val response = accountApi.deleteAccount(body)
        // Throwing on a non-2xx response hands it to safeCall's status-code mapping, as the send,
        // verify and request methods below also do.
        if (!response.isSuccessful()) throw HttpException(response)
    }

    /**
     * Completes a phone number change with the received code, and verifyCode completes an email
     * change the same way.
     */
    suspend fun sendCode(code: String): Outcome<Unit> = safeCall {
        val response = accountApi.completePhoneNumberUpdate(mapOf("code" to code))
        if (!response.isSuccessful) throw HttpException(response)
    }

    suspend fun verifyCode(code: String): Outcome<Unit> = safeCall {
        val response = accountApi.completeEmailUpdate(mapOf("code" to code))
        if (!response.isSuccessful) throw HttpException(response)
    }

    /**
     * Any failure, from the request or from the write, is discarded. The stored user and
     * accountState then stay as they were, and the caller gets no result to check.
     */
    suspend fun refreshAccount() {
        runCatching {
            val refreshedUser = accountApi.getCurrentUser()
            // Writing under the same key that accountState reads makes that flow emit the
            // refreshed user.
            context.accountDataStore.edit { preferences ->
                preferences[stringPreferencesKey(accountPrefsName)] = gson.toJson(refreshedUser)
            }
        }
    }

    /**
     * Starts an email change, which verifyCode later completes. verifyPhone starts a phone change
     * in the same way, and sendCode completes it.
     */
    suspend fun verifyEmail(email: String): Outcome<Unit> = safeCall {
        val response = accountApi.requestEmailUpdate(mapOf("email_address" to email))
        if (!response.isSuccessful) throw HttpException(response)
    }

    suspend fun verifyPhone(phoneNumber: String): Outcome<Unit> = safeCall {
        val response = accountApi.requestPhoneNumberUpdate(mapOf("phone_number" to phoneNumber))
        if (!response.isSuccessful) throw HttpException(response)
    }

    suspend fun fetchNotificationSettings(): Outcome<NotificationSettings> {
        val result = safeCall {
            accountApi.getNotificationSettings()
        }
        // An error outcome leaves both the stored settings and the in-memory settings untouched.
        result.onSuccess { settings ->
            val prefs = preferenceStore.preferences.edit()
            prefs.putString("notification_settings", preferenceStore.gson.toJson(settings))
            prefs.commit()
            notificationSettingsState.value = settings
        }
        return result
    }

    suspend fun updateNotificationSetting(type: String, enabled: Boolean) : Outcome<NotificationSettings> {
        // Optimistic UI
        val current = notificationSettingsState.value
        // Any unknown type falls through to newOrderAlarm. A null current value stays null, so
        // no change is shown.
        notificationSettingsState.value = when (type) {
            "newsletter" -> current?.copy(newsletter = enabled)
            "email"      -> current?.copy(email = enabled)
            "sms"        -> current?.copy(sms = enabled)
            else         -> current?.copy(newOrderAlarm = enabled)
        }
        val result = safeCall {
            // The body holds only the changed channel, for example {"sms": false}.
            accountApi.updateNotificationSettings(mapOf(type to enabled))
        }
        // On success, the server's settings replace the optimistic value and are persisted.
        result.onSuccess { settings ->
            saveSettings(settings)
        }
        // On failure, the field is set to the opposite of enabled. For example, enabled = true
        // ends with that channel false, and nothing is persisted.
        result.onFailure { error ->
            toggleChannel(type, enabled)
        }
        return result
    }

    private fun saveSettings(settings: NotificationSettings) {
        // commit writes on the calling thread before the StateFlow update, so the stored copy
        // exists before observers see the new value.
        val prefs = preferenceStore.preferences.edit()
        prefs.putString("notification_settings", preferenceStore.gson.toJson(settings))
        prefs.commit()
        notificationSettingsState.value = settings
    }

    // Reverts the optimistic change after a failed update
    private fun toggleChannel(type: String, enabled: Boolean) {
        val current = notificationSettingsState.value
        notificationSettingsState.value = when (type) {
            "newsletter" -> current?.copy(newsletter = !enabled)
            "email"      -> current?.copy(email = !enabled)
            "sms"        -> current?.copy(sms = !enabled)
            else         -> current?.copy(newOrderAlarm = !enabled)
        }
    }

    // Runs an API call and maps HTTP, network and other failures to error outcomes
    private inline fun <T> safeCall(block: () -> T): Outcome<T> {
        val resources = resources
        // Because safeCall is inline, block runs in the caller's suspend context and may call
        // suspend API methods.
        return try {
            Outcome.Success(block())
        } catch (e: HttpException) {
            val code = e.code()
            // 503 yields ServerErrorException with the server_error text. 400 parses field errors
            // into HttpErrorException carrying code 400. 404 parses the body into
            // RequestErrorException.
            if (code >= 500) {
                Outcome.Error(ServerErrorException(resources.getString(R.string.server_error)))
            } else {
                try {
                    if (code == 400) {
                        val (title, message) = parseBadRequestError(e)
                        Outcome.Error(HttpErrorException(title, message, code))
                    } else {
                        val (title, message) = parseErrorBody(e)
                        Outcome.Error(RequestErrorException(title, message))
                    }
                } catch (parseError: Exception) {
                    // If parsing the error body throws, the result falls back to the code and
                    // status message, for example "404 Not Found".
                    Outcome.Error(UnknownErrorException("$code ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unresolved hosts both map to the same internet_connection_error text.
            Outcome.Error(NetworkErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(NetworkErrorException(resources.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            // This is caught before the generic Exception handler, so coroutine cancellation is
            // rethrown instead of becoming an error outcome.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and reported only with the generic unknown_error text.
            Log.e("log error", e.toString())
            Outcome.Error(UnknownErrorException(resources.getString(R.string.unknown_error)))
        }
    }

}
