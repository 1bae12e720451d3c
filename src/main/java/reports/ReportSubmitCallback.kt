package reports

import app.crashreport.CrashFileUtils
import network.JsonRequestManager
import network.JsonResponse
import org.json.JSONException

internal class ReportSubmitCallback
/**
 * Attempt to mark the reports as reported based on the response of the upload
 * @param sent the collection of reports we're trying to upload
 */
    (sent: ArrayList<ErrorReport>) : JsonRequestManager.JsonRequestListener {
    private val validReports: ArrayList<ErrorReport> = sent
    override fun onResponse(response: JsonResponse) {
        // Check if we got a success response from the server
        try {
            // Reports are marked only when there is no error and "success" is true. A missing or
            // non-boolean "success" throws JSONException, so nothing is marked.
            if (response.error == null && response.json != null && response.json!!
                    .getBoolean("success")
            ) {
                // Tell the CrashFileUtils that we've reported the sent reports
                for (report in validReports) {
                    // Reports are never marked on a failed response.
                    CrashFileUtils.markReported(report.id)
                }
            }
        } catch (ex: JSONException) {
            // Ignore
        }
    }

}
