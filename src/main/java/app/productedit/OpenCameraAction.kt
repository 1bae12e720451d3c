package app.productedit

/**
 * Opens the image builder in camera mode, with results handled by CameraResultAction.
 */
class OpenCameraAction(val fragment: ProductEditFragment) : () -> Unit {
    override fun invoke() {
        val owner = fragment
        val builder = nh.a_2(owner)
        // The same 1080 values are used by OpenGalleryAction, so both sources match.
        builder.f = 1080
        builder.g = 1080
        builder.a = oh.a_2.CAMERA
        builder.b(CameraResultAction(owner))
    }
}
