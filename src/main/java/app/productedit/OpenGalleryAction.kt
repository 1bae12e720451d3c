/*
 * Builds a gallery-mode image picker with maximum width and height of 1080 and passes
 * GalleryResultAction to launch the intent it creates.
 */
package app.productedit

class OpenGalleryAction(val fragment: ProductEditFragment) : () -> Unit {
    override fun invoke() {
        val owner = fragment
        val builder = imagepicker.ImagePicker(owner)
        builder.maxWidth = 1080
        builder.maxHeight = 1080
        builder.source = imagepicker.ImagePicker.Source.GALLERY
        builder.createIntent(GalleryResultAction(owner))
    }
}
