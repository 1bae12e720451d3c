/*
 * Hands an image-picker intent to the fragment's gallery launcher, which starts the activity it
 * describes.
 */
package app.productedit

import android.content.Intent

class GalleryResultAction(val fragment: ProductEditFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val owner = fragment
        owner.galleryLauncher.launch(intent)
    }
}
