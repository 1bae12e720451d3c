package app.productedit

class OpenGalleryAction(val fragment: ProductEditFragment) : () -> Unit {
    override fun invoke() {
        val owner = fragment
        val builder = nh.a_2(owner)
        builder.f = 1080
        builder.g = 1080
        // This matches OpenCameraAction except for the source. Results go to GalleryResultAction.
        builder.a = oh.a_2.GALLERY
        builder.b(GalleryResultAction(owner))
    }
}
