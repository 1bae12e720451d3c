package app.fenveno

internal class LaunchGalleryAction(private val fragment: VariantEditFragment) : () -> Unit {

    // Starts the image picker with the gallery as source
    override fun invoke() {
        val picker = nh.a_2(fragment)
        picker.f = 1080
        picker.g = 1080
        picker.a = oh.a_2.GALLERY
        // The result intent goes to GalleryResultHandler, which feeds it back to the picker.
        picker.b(GalleryResultHandler(fragment))
    }
}
