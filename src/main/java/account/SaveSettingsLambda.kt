/*
 * Writes NotificationSettings as JSON under notification_settings in the owner's preference store,
 * then publishes them to notificationSettingsState.
 */
package account

import androidx.core.content.edit
import com.garmevia.dralarix.data.model.NotificationSettings

class SaveSettingsLambda(private val owner: AccountRepository) : (NotificationSettings) -> Unit {
    override fun invoke(notifications: NotificationSettings) {
        val res = owner.notificationSettingsState
        owner.run {
            // save settings synchronously
            preferenceStore.preferences.edit(commit = true) {
                putString("notification_settings", preferenceStore.gson.toJson(notifications))
            }
        }
        // This is assigned only after the commit call returns, so observers never see settings
        // that were not written.
        res.value = notifications
    }
}
