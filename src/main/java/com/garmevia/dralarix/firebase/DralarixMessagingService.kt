/*
 * Receives Firebase Cloud Messaging callbacks. For a signed-in user, a new token is registered. An
 * incoming message goes either to the Intercom push client or to showNotification. Collaborators
 * are resolved lazily through m0_2 on first use. showNotification picks the channel, name and
 * sound from the data's "code" value, builds a PendingIntent to AppActivity that carries the
 * message data, starts the new-order work for NEW_ORDER, creates the channel and only then posts.
 * Background work is launched on GlobalScope with the IO dispatcher.
 */
package com.garmevia.dralarix.firebase

import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import androidx.lifecycle.m0_2
import app.auth.AuthRepository
import app.core.parse.ColorResolver
import app.core.resource.SessionStore
import app.di4.onSuccess
import app.orders3.CheckoutViewModel
import app.orders3.NotificationController
import bundles.BundleFactory
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import mv.a
import io.intercom.android.sdk.push.IntercomPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import g3.AppContext

class DralarixMessagingService : FirebaseMessagingService() {

    /**
     * The synchronized lazy resolves only one instance even when the main thread and an IO
     * coroutine first touch it together; the other lazy fields follow the same rule.
     */
    private val orderSyncService: CheckoutViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, CheckoutViewModel::class, null)
    }

    private val orderRepository: NotificationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, NotificationController::class, null)
    }

    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    private val notificationHelper: AppContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, AppContext::class, null)
    }

    private val sessionStore: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, SessionStore::class, null)
    }

    private val authRepository: AuthRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, AuthRepository::class, null)
    }

    override fun onNewToken(token: String) {
        // A signed-in user's new token replaces the registered one, as Home's token sync does.
        if (sessionStore.accessToken.isBlank()) return
        // The stored token is read and passed to syncPushToken before the new one is registered.
        // The stored value is overwritten only on success, so a failure keeps the old token.
        GlobalScope.launch(Dispatchers.IO) {
            authRepository.syncPushToken(sessionStore.getPushToken())
            authRepository.registerPushToken(token).onSuccess { sessionStore.setPushToken(token) }
        }
    }

    override fun onMessageReceived(event: RemoteMessage) {

        with(intercomPushClient) {
            val eventData = event.data

            // Any exception from Intercom handling or showNotification, such as a non-numeric
            // order_id, is logged and swallowed, and no notification is posted.
            runCatching {
                // A message with an empty data map is dropped even when it has a notification
                // payload.
                if (eventData.isNotEmpty()) {
                    val isIntercomPush = isIntercomPush(eventData)
                    if (isIntercomPush) {
                        handlePush(application, eventData) // handle the push message
                    } else if (event.notification != null) {
                        showNotification(event)
                    }
                }
            }.onFailure { Log.e("DralarixFirebase", "Error parsing FCM message", it) }
        }
    }

    private fun showNotification(event: RemoteMessage) {
        val messageType = event.data["code"]

        val intent = Intent(this, AppActivity::class.java)
        // Every data entry is passed as a key/value pair to BundleFactory.createBundle, and the
        // result is added as extras.
        intent.putExtras(BundleFactory.createBundle(*event.data.toList().toTypedArray()))
        // If AppActivity is already in the task, the activities above it are cleared and it
        // receives the intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The request code follows the message id, so each notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT swaps in a repeated message's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            event.messageId?.hashCode() ?: 0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // ORDER_UPDATE shares the new-order channel and sound. A missing or unknown code falls to
        // the default channel with a null sound.
        val channelId = when (messageType) {
            "NEW_ORDER", "ORDER_UPDATE" -> getString(R.string.notification_channel_new_order_id)
            "CANCEL_ORDER" -> getString(R.string.notification_channel_cancelled_order_id)
            else -> getString(R.string.notification_channel_default_id)
        }
        val channelName = when (messageType) {
            "NEW_ORDER", "ORDER_UPDATE" -> getString(R.string.notification_channel_new_order)
            "CANCEL_ORDER" -> getString(R.string.notification_channel_cancelled_order)
            else -> getString(R.string.notification_channel_default)
        }
        val notificationSound: Uri? = when (messageType) {
            "NEW_ORDER", "ORDER_UPDATE" -> Uri.parse(
                "android.resource://$packageName/${R.raw.new_order}"
            )
            "CANCEL_ORDER" -> Uri.parse(
                "android.resource://$packageName/${R.raw.cancelled_order}"
            )
            else -> null
        }

        // Only NEW_ORDER starts the alarm. startLoading runs even without order_id, but toLong
        // throws on a non-numeric id before either step.
        if (messageType == "NEW_ORDER") {
            val orderId = event.data["order_id"]
            if (orderId != null) {
                val repository = orderRepository
                val parsedOrderId = orderId.toLong()
                GlobalScope.launch(Dispatchers.IO) {
                    repository.triggerNewOrderAlarm(parsedOrderId)
                }
            }

            orderSyncService.startLoading()
        }

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.ic_notification)
                color = ColorResolver.resolveColor(R.color.colorPrimary, this@DralarixMessagingService)
                // A missing title falls back to the app name, and a missing body to an empty
                // string.
                val title: String = event.notification?.title ?: (this@DralarixMessagingService.getString(
                    R.string.app_name
                ))
                val message = event.notification?.body ?: ""
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(false)
                if (notificationSound != null) {
                    // The legacy stream type and the audio attributes (sonification) both name
                    // the notification stream.
                    setSound(notificationSound, AudioManager.STREAM_NOTIFICATION)
                }
                setContentIntent(pendingIntent)
                setAutoCancel(true)
            }

        // The channel is created before notify because from Android 8.0 a notification posted to a
        // missing channel is not shown; there, the channel's sound decides what plays.
        with(ColorResolver) { notificationHelper.createNotificationChannel(channelId, channelName, notificationSound) }

        val appContext = AppContext.from(this)

        // The same message id ("google.message_id", else "message_id") always gives the same id, so
        // a repeat replaces the shown notification. Messages with neither key all use 0 and
        // replace each other.
        val notificationId = event.messageId?.hashCode() ?: 0

        appContext.notify(notificationId, notificationBuilder.build())
    }
}
