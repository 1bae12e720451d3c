/*
 * Gathers error report files when the device is connected, keeps those with both a title and
 * content, sorts them, and submits the first 1000 as a JSON array under "error_reports". The
 * submit callback receives the full sorted list. Component lookup is handed to the messaging
 * registrar, and a static helper names layout-state codes.
 */
package app.crashreport

import collections.Collections2
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import jg.AppContextProvider
import jg.Environment
import mi.ApplicationContext
import nk.Action
import org.json.JSONArray
import qi.Config
import reports.ErrorReport
import reports.ErrorReportFilter
import reports.ReportOrdering
import reports.ReportSubmitCallback
import ni.Callback
import yg.DeviceState
import yg.LifecycleListener
import yo.ComponentContainer
import yo.ComponentRegistrar

class CrashReportUploader(
    callback: Callback.Listener,
    context: ApplicationContext,
    installInfo: Config
) : LifecycleListener, ComponentRegistrar, Action.ActionConsumer {

    override fun invoke(value: Any?) {
        (value as Callback<*>)
    }

    /**
     * Sends pending error reports, at most 1000 at a time.
     */
    override fun sendPendingReports(connected: Boolean) {
        if (connected) {
            AppContextProvider.INSTANCE
            // Nothing is read or sent unless the environment is enabled and the device is not
            // restricted.
            if (Environment.isEnabled()
                && !DeviceState.isRestricted()) {
                val reports = mutableListOf<ErrorReport>().apply {
                    (CrashFileUtils.getReportDir()?.listFiles(ErrorReportFilter()) ?: emptyArray()).forEach {
                        val er = ErrorReport(it)
                        // Reports without a title or content are dropped before sorting, so they
                        // never count toward the cap.
                        if (er.title != null && er.content != null)
                            add(er)
                    }
                }.apply {
                    Collections2.sort(this, ReportOrdering(0))
                }
                val json = JSONArray()
                var i = 0
                // With 1500 valid reports, indices 0 to 999 go into the array.
                while (i < reports.size && i < 1000) {
                    json.put(reports[i])
                    ++i
                }
                CrashFileUtils.sendReports("error_reports", json, ReportSubmitCallback(reports))
            }
        }
    }

    override fun getComponents(container: ComponentContainer): Any? {
        return FirebaseMessagingRegistrar.a(container)
    }

    companion object {

        @JvmStatic
        fun describeLayoutState(state: Int) = when (state) {
            1 -> "Measuring"
            2 -> "LookaheadMeasuring"
            3 -> "LayingOut"
            4 -> "LookaheadLayingOut"
            5 -> "Idle"
            else -> "null"
        }
    }
}
