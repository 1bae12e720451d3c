package app.category

import android.content.Intent

/** Launches the pick intent through the fragment's image launcher, whose result sets the image. */
class ImagePickedHandler(private val fragment: CategoryEditFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.imagePickerLauncher.launch(intent)
    }
}
