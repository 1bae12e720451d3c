/*
 * Decides whether a new order should ring the alarm and, if it should, replaces any current sound
 * with a looping one. It reads the shop and notification settings from the controller, fetches the
 * order through the repository registered in Koin, checks the order's state, and then stores the
 * new player and the order id on the controller.
 */
package app.orders3

import org.koin.core.context.GlobalContext
import android.media.MediaPlayer
import app.di4.onSuccess
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.Order

/**
 * Fetches the order and starts the looping new-order sound when the shop is F&B,
 * the alarm is enabled and the order is still pending without shop delivery.
 */
class NewOrderAlarmLambda(
    private val controller: NotificationController,
    private val orderId: Long
) {
    suspend operator fun invoke() {
        val shop: Merchant? = controller.shopStore.getMerchant()
        // If the shop or the settings are null, the check is false, so no fetch is made.
        if (shop?.isFnb == true && controller.settingsStore.getNotificationSettings()?.newOrderAlarm == true
        ) {
            val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            koin.get<OrderRepository>()
                .fetchOrder(orderId).onSuccess { order ->
                    if (order.shippingLine?.shippingType != Order.ShippingType.DRALARIX_DELIVERY &&
                        order.fulfillmentStatus == "PENDING"
                    ) {
                        // Stops and releases the earlier player first, so the old looping sound
                        // does not keep playing alongside the new one.
                        controller.mediaPlayer?.stop()
                        controller.mediaPlayer?.release()
                        val player = MediaPlayer.create(
                            controller.context, R.raw.new_order_sound
                        )
                        player.isLooping = true
                        player.start()
                        // Kept on the controller so the next alarm can stop and release it.
                        controller.mediaPlayer = player
                        controller.pendingOrderIds.add(orderId)
                    }
                }
        }
    }
}
