/*
 * Saves the pickup time settings together with the current active state, logs analytics, and wraps
 * the work in loading start and stop.
 */
package app.pickup

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.layout.formatTimeAsInt
import app.layout.reformatTime

suspend fun PaymentFilterViewModel.setPickupTimeLambda(bool: Boolean, timeFormat: String, time: String) {
    startLoading()

    val isActive = isActive.value == true
    // When bool is false, the time is sent as an empty string. Otherwise seconds are appended, so
    // 00:30 becomes 00:30:00 before it is reformatted.
    val pickupTime = if (bool.not()) "" else reformatTime("$time:00", "HH:mm:ss")

    saveSettings(bool, timeFormat, pickupTime, isActive)

    if (bool) {
        Analytics.logEvent(AnalyticsEvent.PICKUP_TIME_ADDED, mapOf("preparation_time" to formatTimeAsInt("mm", reformatTime("$time:00", "HH:mm:ss"))))
    }

    // isStarted is set by AdvancedToggleListener, so the status change is logged only after that
    // switch has been used.
    if (isStarted) {
        Analytics.logEvent(AnalyticsEvent.PICKUP_STATUS_CHANGE, mapOf("status" to isActive, "from" to "pickup"))
    }

    stopLoading()
}
