package app.base

import android.app.Activity
import androidx.core.net.toUri
import h.a_2
import h.b_2

class FileChooserCallback(private val host: WebViewFragment) : b_2<a_2> {

    override fun a(result: a_2) {
        if (result.a == Activity.RESULT_OK && host.filePathCallback != null) {
            val data = result.b
            val hasMultipleFiles = data?.clipData != null

            if (hasMultipleFiles) {
                host.filePathCallback?.onReceiveValue(data?.clipData?.let { clipData ->
                    Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                })
            } else {
                host.filePathCallback?.onReceiveValue(data?.dataString?.let { arrayOf(it.toUri()) })
            }
            host.filePathCallback = null
        } else {
            host.filePathCallback?.onReceiveValue(null)
            host.filePathCallback = null
        }
    }
}
