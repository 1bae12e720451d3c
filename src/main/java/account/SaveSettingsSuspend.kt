/*
 * Serializes the captured User with the owner's Gson into the given MutablePreferences, under the
 * same account key that MappingFlow reads.
 */
package account

import com.garmevia.dralarix.data.model.User
import androidx.datastore.preferences.core.MutablePreferences as b_2
import androidx.datastore.preferences.core.stringPreferencesKey

class SaveSettingsSuspend(private val owner: AccountRepository, private val settings: User)
    : suspend (b_2) -> Unit {
    override suspend fun invoke(preferences: b_2) {
        val key = stringPreferencesKey(owner.accountPrefsName)
        preferences[key] = owner.gson.toJson(settings)
    }
}
