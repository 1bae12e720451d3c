/*
 * Saves a crash report for an uncaught exception when any frame in it or its causes satisfies
 * CrashFileUtils.isCrashElement, then always hands the exception to the wrapped handler.
 * uploadPendingReports later reads the stored files, keeps uploadable reports, orders them with
 * ReportTimeComparator and sends at most five, and ReportUploadCallback deletes exactly those
 * five.
 */
package crash

import collections.ListUtils2
import app.crashreport.CrashFileFilter
import app.crashreport.CrashFileUtils
import app.crashreport.CrashReport
import app.crashreport.CrashReporter
import org.json.JSONArray
import util.DeviceState
import java.io.File
import java.lang.Thread.UncaughtExceptionHandler
import kotlin.math.min

class CrashReportHandler(val defaultHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var cause: Throwable? = e
        var previous: Throwable? = null
        var selfException = false
        // Walks the cause chain until it ends or a cause is its own cause, and the first matching
        // frame ends the whole search.
        outer@ while (cause != null && cause !== previous) {
            for (element in cause.stackTrace) {
                if (CrashFileUtils.isCrashElement(element)) {
                    selfException = true
                    break@outer
                }
            }
            previous = cause
            cause = cause.cause
        }
        if (selfException) {
            CrashReporter.record(e)
            CrashReport(e, CrashReport.Kind.CrashReport).store()
        }
        // This runs whether or not a report was stored, and only after any storing.
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e)
    }

    companion object {
        var installedHandler: CrashReportHandler? = null
            private set

        @JvmStatic
        fun uploadPendingReports() {
            if (DeviceState.isRestricted()) return
            val crashDirectory = CrashFileUtils.crashDirectory()
            // A missing directory gives an empty array, so the call still uploads an empty batch.
            val crashFiles = crashDirectory?.listFiles(CrashFileFilter()) ?: emptyArray<File>()
            val reports = crashFiles.map { CrashReport(it) }
            val validReports = reports.filter { it.isUploadable() }
            val sortedValidReports = ListUtils2.sorted(ReportTimeComparator(), validReports)
            // at most the first five reports are sent
            val reportArray = JSONArray().apply {
                for (index in 0 until min(sortedValidReports.size, 5))
                    put(sortedValidReports[index])
            }

            // Example: eight valid reports send indices 0 to 4, and the callback gets the same
            // five through take(5), so the other three stay on disk.
            CrashFileUtils.upload("crash_reports", reportArray, ReportUploadCallback(sortedValidReports.take(5)))
        }
    }
}
