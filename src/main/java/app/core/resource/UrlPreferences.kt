/*
 * Reads the API and pro-page base URLs from a private preferences file. It falls back to built-in
 * defaults when a key is absent. Nothing in this class writes these keys.
 */
package app.core.resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
class UrlPreferences(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The !! can only fail if something stored null under the key. A missing key returns the
     * non-null default.
     */
    fun getBaseUrl(): String {
        return preferences.getString(PREFS_BASE_URL, "https://api.storefront.example/")!!
    }

    fun getProBaseUrl(): String {
        return preferences.getString(
            PREFS_PRO_BASE_URL,
            "https://web.storefront.example/pro_blank/"
        )!!
    }

    companion object {
        private const val PREFS_NAME = "dralarix_main"
        private const val PREFS_BASE_URL = "base_url"
        private const val PREFS_PRO_BASE_URL = "dralarix_pro_base_url"
    }
}
