package imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/**
 * Stand-in for the image picker library's ImagePicker (com.github.dhaval2404.imagepicker, not
 * served): built for a fragment, with the picked image's size limits and crop ratio, it hands the
 * intent that picks an image to [createIntent]'s callback. The stand-in opens the system's image
 * chooser (or its camera, for [Source.CAMERA]); the limits and crop are kept but not applied (the
 * library crops and compresses the image before returning it).
 */
class ImagePicker(private val fragment: Fragment) {
    enum class Source { CAMERA, GALLERY }

    var maxSize: Long = 0L
    var maxWidth: Int = 0
    var maxHeight: Int = 0
    var cropX: Float = 0f
    var cropY: Float = 0f
    var crop: Boolean = false
    var source: Source = Source.GALLERY

    fun createIntent(onResult: (Intent) -> Unit) {
        onResult(
            if (source == Source.CAMERA) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        )
    }
}
