/*
 * Returns a new find-domain screen as a navigation factory. As a lifecycle listener, it also
 * queues an event logging task when notified with true.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import appcontext.AppContextProvider
import eventlog.EventLogger
import eventlog.EventLoggerTask
import finddomain.FindDomainFragment
import guard.ReflectionGuard
import lifecycle.LifecycleListener
import navigation.Factory

class FindDomainScreenFactory : Factory, LifecycleListener.Listener {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return FindDomainFragment()
    }

    /**
     * Does nothing for false or when the guard reports EventLogger as disabled. Exceptions from
     * queuing are swallowed, so handleError sees only other throwables, such as Errors.
     */
    override fun onResult(enabled: Boolean) {
        if (!enabled) {
            return
        }
        if (!ReflectionGuard.isDisabled(EventLogger::class.java)) {
            try {
                try {
                    AppContextProvider.executor().execute(EventLoggerTask())
                } catch (e: Exception) {
                    // ignored
                }
            } catch (t: Throwable) {
                ReflectionGuard.handleError(EventLogger::class.java, t)
            }
        }
    }
}
