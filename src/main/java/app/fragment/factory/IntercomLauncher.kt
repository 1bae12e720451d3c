/*
 * The companion's startIntercomChat needs no instance. It tracks seller_message_chat with the
 * source under "started_from", passing a null source on as is, and then presents the Intercom
 * messenger, so the event is recorded before the chat opens.
 */
package app.fragment.factory

import android.app.Application
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import io.intercom.android.sdk.Intercom
import app.delivery4.StoreRepository
import app.core.resource.SessionStore
import app.core.resource.UuidStore

class IntercomLauncher(
    val application: Application,
    val prefs: StoreRepository,
    val env: SessionStore,
    val dimens: UuidStore,
) {
    companion object {
        fun startIntercomChat(source: String?) {
            Analytics.track(
                "started_from",
                source,
                AnalyticsEvent.seller_message_chat,
            )
            Intercom.client().present()
        }
    }
}
