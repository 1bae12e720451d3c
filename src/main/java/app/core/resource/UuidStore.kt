/*
 * Gives the app a stable random identifier. The first call creates a UUID and saves it, and later
 * calls return the saved one.
 */
package app.core.resource

import android.content.Context
import android.content.SharedPreferences
import util.StringUtils
import java.util.UUID

class UuidStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getOrCreateUuid(): String {
        var uuid = preferences.getString(PREFS_UUID, "")!!
        // An empty stored value is treated like a missing one and gets replaced.
        if (StringUtils.isNullOrEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            // apply() updates the in-memory copy at once, so later calls see this UUID even before
            // the disk write finishes.
            preferences
                .edit()
                .putString(PREFS_UUID, uuid)
                .apply()
        }
        return uuid
    }

    private companion object {
        private const val PREFS_NAME = "dralarix_uuid"
        private const val PREFS_UUID = "uuid"
    }
}
