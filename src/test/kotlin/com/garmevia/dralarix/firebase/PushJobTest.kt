package com.garmevia.dralarix.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.os.bundleOf
import app.order.OrderDetailFragment
import app.orders.CardsViewModel
import app.orders3.NotificationController
import backend.AppHostRule
import backend.FirebaseTokens
import backend.Orders
import backend.SHOP_PHONE
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Config
import app.core.resource.SessionStore
import kotlinx.coroutines.runBlocking

/** The push token, push messages on their channels with their routes, and the new-order alarm. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseTokens::class])
class PushJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** A message as Firebase hands it in: data entries, a notification payload and a message id. */
    private fun message(id: String, vararg data: Pair<String, String>) = RemoteMessage(
        bundleOf(*data, "gcm.n.e" to "1", "gcm.n.title" to "Corner shop", "gcm.n.body" to "Message $id", "google.message_id" to id)
    )

    private fun placeOrder() = backend.orders.placeOrder(
        SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002")
    )

    @Test
    fun firebasesTokenIsRegisteredAtTheStartAndWhenANewOneComes() {
        // Firebase holds a token when the app starts: Home's start-up registers it.
        FirebaseTokens.token = "token-1"
        backend.startShopApp()
        val stored = GlobalContext.get().get<SessionStore>()
        settleUntil({ "tokens: ${backend.pushTokens}" }) { backend.pushTokens[SHOP_PHONE] == setOf("token-1") && stored.getPushToken() == "token-1" }
        // Firebase hands the service a new token (its provider gives that one from now on): it replaces the registered one.
        FirebaseTokens.token = "token-2"
        Robolectric.buildService(DralarixMessagingService::class.java).create().get().onNewToken("token-2")
        settleUntil({ "tokens: ${backend.pushTokens}" }) { backend.pushTokens[SHOP_PHONE] == setOf("token-2") }
    }

    @Test
    fun messagesShowOnTheirChannelsAndOpenTheirRoutes() {
        backend.startShopApp()
        val order = placeOrder()
        val service = Robolectric.setupService(DralarixMessagingService::class.java)

        service.onMessageReceived(message("m1", "code" to "NEW_ORDER", "order_id" to order.id.toString()))
        service.onMessageReceived(message("m2", "code" to "CANCEL_ORDER", "order_id" to order.id.toString()))
        service.onMessageReceived(message("m3", "code" to "PROMO"))
        // Each notification keeps its own tap intent: m1's still carries m1 after m2 and m3 came.
        val tapped = Intent(shadowOf(shadowOf(notifications).allNotifications.single { shadowOf(it).contentText.toString() == "Message m1" }.contentIntent).savedIntent)
        // A malformed order id shows nothing.
        service.onMessageReceived(message("m4", "code" to "NEW_ORDER", "order_id" to "abc"))
        // Intercom's own message goes to Intercom's push client, not to the app's notifications.
        service.onMessageReceived(message("m5", "receiver" to "intercom_sdk", "intercom_push_type" to "notification"))
        settle(5)

        val shown = shadowOf(notifications).allNotifications.filter { shadowOf(it).contentText.startsWith("Message") }
        assertEquals(
            mapOf("Message m1" to "new_order", "Message m2" to "cancelled_order", "Message m3" to "default"),
            shown.associate { shadowOf(it).contentText.toString() to it.channelId }
        )
        assertEquals("android.resource://${app.packageName}/${R.raw.new_order}", notifications.getNotificationChannel("new_order").sound.toString())
        assertEquals("android.resource://${app.packageName}/${R.raw.cancelled_order}", notifications.getNotificationChannel("cancelled_order").sound.toString())
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, notifications.getNotificationChannel("default").sound)

        // Tapping the new-order notification starts the app on that order.
        val activity = Robolectric.buildActivity(AppActivity::class.java, tapped).setup().get()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
    }

    @Test
    fun newOrderAlarmSoundsForFoodShopsUntilTheOrderIsAccepted() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
        backend.startShopApp(before = {
            updateMerchantData(mapOf("is_fnb" to true))
            updateNotificationSettings(mapOf("new_order_alarm" to true))
        })
        val order = placeOrder()
        val service = Robolectric.setupService(DralarixMessagingService::class.java)
        val alarm = GlobalContext.get().get<NotificationController>()

        // The start-up has stored the shop and its notification settings, which the alarm reads.
        settleUntil({ "stored: ${alarm.shopStore.getMerchant()?.isFnb} ${alarm.settingsStore.getNotificationSettings()?.newOrderAlarm}" }) {
            alarm.shopStore.getMerchant()?.isFnb == true && alarm.settingsStore.getNotificationSettings()?.newOrderAlarm == true
        }
        service.onMessageReceived(message("m1", "code" to "NEW_ORDER", "order_id" to order.id.toString()))
        settleUntil({ "alarm for ${alarm.pendingOrderIds}" }) { alarm.mediaPlayer?.isPlaying == true && order.id in alarm.pendingOrderIds }
        assertTrue(alarm.mediaPlayer!!.isLooping)

        // The owner accepts it as the order row's action button does (OrderItemLoader); the alarm stops at once.
        runBlocking { GlobalContext.get().get<CardsViewModel>().updateOrderStatus(order.id, "PENDING", "order_list") }
        assertNull(alarm.mediaPlayer)
        assertTrue(alarm.pendingOrderIds.isEmpty())
        assertEquals("ACCEPTED", backend.orders.ordersOf(SHOP_PHONE).single()["fulfillment_status"])
    }
}
