package app.fenveno

import imagepicker.ImagePicker

internal class LaunchGalleryAction(private val fragment: VariantEditFragment) : () -> Unit {

    // Starts the image picker with the gallery as source
    override fun invoke() {
        val picker = ImagePicker(fragment)
        picker.maxWidth = 1080
        picker.maxHeight = 1080
        picker.source = ImagePicker.Source.GALLERY
        // The result intent goes to GalleryResultHandler, which feeds it back to the picker.
        picker.createIntent(GalleryResultHandler(fragment))
    }
}
