package app.core.resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in session: the token pair and whether it came from a social login. Every write uses
 * commit(), so a token saved here is on disk before the next request reads it.
 */
@SuppressLint("ApplySharedPref")
class SessionStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Empty when no one is signed in. */
    val accessToken: String
        get() = preferences.getString(PREFS_ACCESS_TOKEN, "")!!

    val refreshToken: String
        get() = preferences.getString(PREFS_REFRESH_TOKEN, "")!!

    fun saveAccessToken(token: String) {
        preferences
            .edit()
            .putString(PREFS_ACCESS_TOKEN, token)
            .commit()
    }

    fun saveRefreshToken(token: String) {
        preferences
            .edit()
            .putString(PREFS_REFRESH_TOKEN, token)
            .commit()
    }

    /** True when the tokens came from a social login (convert-token). */
    fun isLoggedIn(): Boolean {
        return preferences.getBoolean(PREFS_LOGGED_IN, false)
    }

    fun setLoggedIn(loggedIn: Boolean) {
        preferences
            .edit()
            .putBoolean(PREFS_LOGGED_IN, loggedIn)
            .commit()
    }

    /** The access token; empty when no one is signed in. */
    fun token(): String = accessToken

    /** The Authorization header value of a signed-in session, empty without a session. */
    fun getAuthTokenSuspend(): String = if (accessToken.isBlank()) "" else "Bearer $accessToken"

    /** The phone number the user logged in with. */
    fun savePhone(phone: String) {
        preferences.edit().putString(PREFS_PHONE, phone).commit()
    }

    fun getPhone(): String = preferences.getString(PREFS_PHONE, "")!!

    /** The push token last registered with the server; empty when none is. */
    fun getPushToken(): String = preferences.getString(PREFS_PUSH_TOKEN, "")!!

    fun setPushToken(token: String) {
        preferences.edit().putString(PREFS_PUSH_TOKEN, token).commit()
    }

    /** The device id the developer settings screen shows and edits; empty when none is set. */
    fun getDeviceId(): String = preferences.getString(PREFS_DEVICE_ID, "")!!

    fun setDeviceId(id: String) {
        preferences.edit().putString(PREFS_DEVICE_ID, id).commit()
    }

    /** Drops the whole session (logout). */
    fun clear() {
        preferences.edit().clear().commit()
    }

    private companion object {
        private const val PREFS_NAME = "dralarix_session"
        private const val PREFS_ACCESS_TOKEN = "access_token"
        private const val PREFS_REFRESH_TOKEN = "refresh_token"
        private const val PREFS_LOGGED_IN = "is_logged_in"
        private const val PREFS_PHONE = "phone"
        private const val PREFS_PUSH_TOKEN = "push_token"
        private const val PREFS_DEVICE_ID = "device_id"
    }
}
