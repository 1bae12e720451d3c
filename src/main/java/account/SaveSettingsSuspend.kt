package account

import com.garmevia.dralarix.data.model.User
import i4.b_2
import i4.f_2

class SaveSettingsSuspend(private val owner: AccountRepository, private val settings: User)
    : suspend b_2.() -> Unit {
    override suspend fun invoke(preferences: b_2) {
        val key = f_2.a(owner.accountPrefsName)
        // The settings are stored as JSON under the key built from accountPrefsName.
        preferences.d(key, owner.gson.toJson(settings))
    }
}
