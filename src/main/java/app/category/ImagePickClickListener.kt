/*
 * Opens an image picker from the category editor with fixed size and crop limits and hands the
 * picked image to ImagePickedHandler.
 */
package app.category

import android.view.View
import androidx.fragment.app.Fragment
import imagepicker.ImagePicker

class ImagePickClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 requires a CategoryEditFragment; any other kind does nothing.
        when (kind) {
            0 -> {
                val categoryFragment = fragment as CategoryEditFragment
                // Square image, at most 180x180 and 1 MB
                ImagePicker(categoryFragment).apply {
                    // 1024 * 1024L is 1,048,576 bytes, and the L keeps the product a Long.
                    maxSize = 1024 * 1024L
                    maxWidth = 180
                    maxHeight = 180
                    // Equal crop ratios of 1.0 by 1.0 keep the cropped area square.
                    cropX = 1.0f
                    cropY = 1.0f
                    crop = true
                }.createIntent(ImagePickedHandler(categoryFragment))
                return
            }
        }
    }
}
