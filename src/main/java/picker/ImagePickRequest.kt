package picker

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A request to pick one image for [fragment]. The limits are set before [start]; start builds the
 * pick intent, with the limits as its extras, and hands it to the callback, which launches it and
 * receives the picked image's Uri as the result data.
 */
class ImagePickRequest(val fragment: Fragment) {
    var maxSizeBytes: Long = 0L
    var maxWidth: Int = 0
    var maxHeight: Int = 0
    var cropRatioX: Float = 0f
    var cropRatioY: Float = 0f
    var cropEnabled: Boolean = false

    fun start(callback: (Intent) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra("extra.max_size_bytes", maxSizeBytes)
            .putExtra("extra.max_width", maxWidth)
            .putExtra("extra.max_height", maxHeight)
            .putExtra("extra.crop_x", cropRatioX)
            .putExtra("extra.crop_y", cropRatioY)
            .putExtra("extra.crop", cropEnabled)
        callback(intent)
    }
}
