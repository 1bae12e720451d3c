/*
 * Sends the current Firebase push token to Intercom and to the backend, but only when it differs
 * from the stored token.
 */
package app.home

import app.di4.onSuccess
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.push.IntercomPushClient
import kotlinx.coroutines.tasks.await

class PushTokenSyncCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // A failed token fetch ends the run instead of throwing.
        val pushToken = runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrNull() ?: return

        if (pushToken == viewModel.sessionStore.getPushToken()) return

        IntercomPushClient().sendTokenToIntercom(viewModel.intercomManager.application, pushToken)
        // Reads the stored token before it is updated, so this call gets the previous value.
        viewModel.localeProvider.syncPushToken(viewModel.sessionStore.getPushToken())

        // The new token is saved only after registration succeeds, so a failed registration is
        // retried on the next run.
        viewModel.localeProvider.registerPushToken(pushToken).onSuccess {
            viewModel.sessionStore.setPushToken(pushToken)
        }
    }
}
