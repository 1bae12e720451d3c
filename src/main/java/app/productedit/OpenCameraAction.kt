package app.productedit

/**
 * Opens the image builder in camera mode, with results handled by IntentLauncher.
 */
class OpenCameraAction(val fragment: ProductEditFragment) : () -> Unit {
    override fun invoke() {
        val owner = fragment
        val builder = imagepicker.ImagePicker(owner)
        // The same 1080 values are used by OpenGalleryAction, so both sources match.
        builder.maxWidth = 1080
        builder.maxHeight = 1080
        builder.source = imagepicker.ImagePicker.Source.CAMERA
        builder.createIntent(IntentLauncher(owner))
    }
}
