/*
 * Orders crash reports by delegating each comparison to compareTime.
 */
package crash

import app.crashreport.CrashReport

class ReportTimeComparator : Comparator<CrashReport> {
    override fun compare(o1: CrashReport, o2: CrashReport): Int {
        return o1.compareTime(o2)
    }
}
