/*
 * Hands the camera capture intent to the fragment's imagePicker launcher.
 */
package app.fenveno

import android.content.Intent

internal class CameraResultHandler(private val fragment: VariantEditFragment) : (Intent) -> Unit {

    override fun invoke(data: Intent) {
        fragment.imagePicker.launch(data)
    }
}
