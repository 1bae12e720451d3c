/*
 * Passes the target bitmap to the callback only when PixelCopy reports success; other results call
 * nothing.
 */
package app.core.parse

import android.graphics.Bitmap
import android.view.PixelCopy

class PixelCopyListener(private val callback: (Bitmap) -> Unit, private val bitmap: Bitmap) :
    PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback(bitmap)
        }
    }
}
