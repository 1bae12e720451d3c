package app.orders3

import android.content.Context
import android.media.MediaPlayer
import app.core.resource.ShopPreferences

/**
 * Sounds the looping new-order alarm (see [NewOrderAlarmLambda]) and stops it once every order it
 * sounds for has been handled.
 */
class NotificationController(
    val context: Context,
    val settingsStore: ShopPreferences,
    shopPreferences5: ShopPreferences
) {
    val shopStore: ShopPreferences = shopPreferences5

    /** The alarm that is playing, if any. */
    var mediaPlayer: MediaPlayer? = null

    /** Orders the alarm is sounding for. */
    val pendingOrderIds: MutableSet<Long> = mutableSetOf()

    suspend fun triggerNewOrderAlarm(orderId: Long) {
        NewOrderAlarmLambda(this, orderId)()
    }

    /** The order was handled: the alarm stops when no other order is waiting. */
    fun dismiss(orderId: Long) {
        pendingOrderIds.remove(orderId)
        if (pendingOrderIds.isEmpty()) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /** The order's status left PENDING elsewhere. */
    fun handleStatusChange(orderId: Long) = dismiss(orderId)
}
