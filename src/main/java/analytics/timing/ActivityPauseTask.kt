/*
 * Handles an activity pause using the shared static state in SessionTracker. It makes sure a
 * session exists and stamps it with the pause time. When no activities are active, it schedules a
 * PauseCheckTask to run after the session timeout. It then reports the whole seconds since
 * SessionTracker.lastTs as a time-spent event and persists the session.
 */
package analytics.timing

import android.os.Bundle
import core.AppContextProvider
import core.Environment
import events.AppEventLogger
import safety.ReflectionGuard
import settings.AppSettingsManager
import java.util.concurrent.TimeUnit

/**
 * Records the pause time on the current session, schedules a [PauseCheckTask]
 * when the active count has dropped to zero and logs the time spent on the view.
 */
class ActivityPauseTask(
    private val timestampMs: Long,
    private val activityName: String
) : Runnable {
    override fun run() {
        val startTs = timestampMs
        val currentActivity = activityName

        // A pause with no earlier resume still gets a session, started at the pause time, so the
        // lastEventTime write and the final persist have a target.
        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = SessionInfo(startTs, null)
        }
        SessionTracker.currentSession?.lastEventTime = startTs

        if (SessionTracker.activeCount.get() <= 0) {
            val task = PauseCheckTask(startTs, currentActivity)
            // The scheduled handle is replaced while holding SessionTracker.lock. The delay falls
            // back to 60 seconds when no app settings are available.
            synchronized(SessionTracker.lock) {
                SessionTracker.scheduled = SessionTracker.executor.schedule(
                    task,
                    (AppSettingsManager.getAppSettings(AppContextProvider.appId())?.sessionTimeoutSeconds
                        ?: 60).toLong(),
                    TimeUnit.SECONDS
                )
            }
        }
        val lastTs = SessionTracker.lastTs
        // Integer division truncates: a 2500 ms gap gives 2 s, and any gap under 1000 ms gives 0,
        // which suppresses the event below.
        val elapsedSeconds = if (lastTs > 0) {
            (startTs - lastTs) / 1000
        } else {
            0L
        }
        val context = AppContextProvider.appContext()
        val appSettings = AppSettingsManager.queryAppSettings(
            AppContextProvider.appId(),
            false
        )
        appSettings?.let {
            if (appSettings.automaticLoggingEnabled && elapsedSeconds > 0) {
                val eventLogger = AppEventLogger(context, null)
                val eventParams = Bundle(1)
                eventParams.putCharSequence("fb_aa_time_spent_view_name", currentActivity)
                // Logging is skipped when auto logging is off or the logger instance is disabled.
                // Any throwable from logEvent goes to ReflectionGuard instead of propagating.
                if (Environment.isAutoLoggingEnabled() && !ReflectionGuard.isObjectDisabled(eventLogger)) {
                    try {
                        eventLogger.logEvent(
                            "fb_aa_time_spent_on_view",
                            elapsedSeconds.toDouble(),
                            eventParams,
                            false,
                            SessionTracker.currentSessionId()
                        )
                    } catch (e: Throwable) {
                        ReflectionGuard.handleThrowable(eventLogger, e)
                    }
                }
            }
        }
        // The session is persisted last, so the stored copy carries the pause timestamp written
        // above.
        SessionTracker.currentSession?.persist()
    }
}
