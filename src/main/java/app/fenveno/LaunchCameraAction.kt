package app.fenveno

internal class LaunchCameraAction(private val fragment: VariantEditFragment) : () -> Unit {

    // Starts the image picker with the camera as source
    override fun invoke() {
        val picker = nh.a_2(fragment)
        picker.f = 1080
        picker.g = 1080
        picker.a = oh.a_2.CAMERA
        // The result intent goes to CameraResultHandler, which feeds it back to the picker.
        picker.b(CameraResultHandler(fragment))
    }
}
