/*
 * Deletes the files of an uploaded batch of crash reports only when the JSON reply has no error
 * and a true success flag; otherwise the files stay.
 */
package crash

import app.crashreport.CrashFileUtils
import app.crashreport.CrashReport
import network.JsonRequestManager
import network.JsonResponse
import org.json.JSONException

class ReportUploadCallback(private val validReports: List<CrashReport>) : JsonRequestManager.JsonRequestListener {
    override fun onResponse(response: JsonResponse) {
        try {
            if (response.error == null) {
                val json = response.json
                // getBoolean throws JSONException for a missing or non-boolean key, which the
                // catch below absorbs.
                if (json != null && json.getBoolean("success")) {
                    for (validReport in validReports) {
                        CrashFileUtils.delete(validReport.file)
                    }
                }
            }
        } catch (e: JSONException) {
            // a malformed response leaves the reports in place
        }
    }
}
