package imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Stand-in for the image picker library's ImagePicker (com.github.dhaval2404.imagepicker, not
 * served): built for a fragment, with the picked image's size limits, it hands the intent that picks
 * an image to [createIntent]'s callback. The stand-in opens the system's image chooser; the limits
 * are kept but not applied (the library crops and compresses the image before returning it).
 */
class ImagePicker(private val fragment: Fragment) {
    var maxSize: Long = 0L
    var maxWidth: Int = 0
    var maxHeight: Int = 0

    fun createIntent(onResult: (Intent) -> Unit) {
        onResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }
}
