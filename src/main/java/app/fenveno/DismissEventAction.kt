/*
 * Builds a visual-media pick request limited to images and launches it through the fragment's
 * requestLauncher.
 */
package app.fenveno

internal class DismissEventAction(private val fragment: VariantEditFragment) : () -> Unit {

    override fun invoke() {
        val request = androidx.activity.result.PickVisualMediaRequest.Builder()
        request.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
        fragment.requestLauncher.launch(request.build())
    }
}
