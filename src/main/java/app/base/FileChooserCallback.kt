/*
 * Handles the activity result of a WebView file picker and passes the chosen URIs to the host's
 * pending filePathCallback. A cancelled or failed pick passes null. The callback is cleared in
 * both cases, so a later chooser request can set a new one.
 */
package app.base

import android.app.Activity
import androidx.core.net.toUri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FileChooserCallback(private val host: WebViewFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && host.filePathCallback != null) {
            val data = result.data
            // clipData is present when several files were picked. A single pick comes through
            // dataString instead.
            val hasMultipleFiles = data?.clipData != null

            if (hasMultipleFiles) {
                host.filePathCallback?.onReceiveValue(data?.clipData?.let { clipData ->
                    Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                })
            } else {
                // If there is no dataString, null is passed, the same as a cancel.
                host.filePathCallback?.onReceiveValue(data?.dataString?.let { arrayOf(it.toUri()) })
            }
            host.filePathCallback = null
        } else {
            host.filePathCallback?.onReceiveValue(null)
            host.filePathCallback = null
        }
    }
}
