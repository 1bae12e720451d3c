package app.fenveno

import imagepicker.ImagePicker

internal class LaunchCameraAction(private val fragment: VariantEditFragment) : () -> Unit {

    // Starts the image picker with the camera as source
    override fun invoke() {
        val picker = ImagePicker(fragment)
        picker.maxWidth = 1080
        picker.maxHeight = 1080
        picker.source = ImagePicker.Source.CAMERA
        // The result intent goes to CameraResultHandler, which feeds it back to the picker.
        picker.createIntent(CameraResultHandler(fragment))
    }
}
