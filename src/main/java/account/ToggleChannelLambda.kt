package account

import app.core.error.AppException

class ToggleChannelLambda(
    private val owner: AccountRepository,
    private val channel: String,
    private val isChecked: Boolean
) : (AppException) -> Unit {
    /**
     * On error the flag for the channel is set to the opposite of isChecked. A null value stays
     * null, and any other channel name sets newOrderAlarm.
     */
    override fun invoke(it: AppException) {
        val state = owner.notificationSettingsState
        state.run {
            value = value.run {
                when(channel){
                    "sms" -> this?.copy(sms = !isChecked)
                    "email" -> this?.copy(email = !isChecked)
                    "newsletter" -> this?.copy(newsletter = !isChecked)
                    else -> this?.copy(newOrderAlarm = !isChecked)
                }
            }
        }
    }
}
