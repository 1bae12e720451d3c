/*
 * Handles an activity resume against the shared SessionTracker session. With no session it opens
 * one and logs an activity start. Otherwise, the gap since the last recorded event decides whether
 * to end the old session and start another, or just count an interruption. The resume time is then
 * stored and the session persisted.
 */
package analytics.timing

import android.content.Context
import core.AppContextProvider
import settings.AppSettingsManager

/**
 * Starts a new session, or continues the current one if it has not timed out.
 */
class ActivityResumeTask(
    private val timestampMs: Long,
    private val appContext: Context,
    private val activityName: String
) : Runnable {
    override fun run() {
        val startTs = timestampMs
        val currentActivity = activityName
        val context = appContext

        // This is read before any replacement, so the gap is measured against the previous
        // session's last event.
        val lastPauseTime = SessionTracker.currentSession?.lastEventTime

        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = SessionInfo(startTs, null)
            SessionLogger.logActivityStart(
                currentActivity,
                SessionTracker.sourceApp,
                context
            )
        } else if (lastPauseTime != null) {
            val inactiveDuration = startTs - lastPauseTime
            val timeoutSeconds = AppSettingsManager.getAppSettings(AppContextProvider.appId())?.sessionTimeoutSeconds
                ?: 60

            // The timeout is in seconds and the gap in ms. With the default 60, a 90000 ms gap
            // ends the session and starts a new one, while a 5000 ms gap only counts an
            // interruption.
            if (inactiveDuration > timeoutSeconds * 1000) {
                SessionLogger.logActivityEnd(
                    currentActivity,
                    SessionTracker.currentSession,
                    SessionTracker.sourceApp
                )
                SessionLogger.logActivityStart(
                    currentActivity,
                    SessionTracker.sourceApp,
                    context
                )
                SessionTracker.currentSession = SessionInfo(startTs, null)
            } else if (inactiveDuration > 1000L) {
                // Gaps of 1000 ms or less are treated as continuous use and change nothing.
                SessionTracker.currentSession?.interruptionCount =
                    (SessionTracker.currentSession?.interruptionCount ?: 0) + 1
            }
        }
        SessionTracker.currentSession?.lastEventTime = startTs
        SessionTracker.currentSession?.persist()
    }
}
