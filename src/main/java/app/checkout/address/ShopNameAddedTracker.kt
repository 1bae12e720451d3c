/*
 * Waits one second, then logs the shop-name-added analytics event once per call.
 */
package app.checkout.address

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.delay

internal class ShopNameAddedTracker {
    suspend fun track() {
        delay(1000)
        Analytics.logEvent(AnalyticsEvent.SHOP_NAME_ADDED, emptyMap())
    }
}
