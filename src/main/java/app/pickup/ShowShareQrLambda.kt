package app.pickup

import app.core.parse.ColorResolver
import app.di4.Event
import app.qrcode.ShareQrCodeDialog
import java.io.File

class ShowShareQrLambda(
    private val fragment: PickupFragment
) : (Event<File?>) -> Unit {
    override fun invoke(event: Event<File?>) {
        // A null file shows nothing.
        val file = event.content
        if (file != null) {
            val context = fragment.requireContext()
            // The dialog receives a Uri for the file, not the raw path.
            val uri = ColorResolver.getFileUri(context, file)
            val nameWithoutExtension = file.nameWithoutExtension
            // The file's extension tells the dialog how to show it and the share intent its type.
            val dialog = ShareQrCodeDialog.newInstance(file.extension, "", uri)
            dialog.show(fragment.childFragmentManager, "pickup_share_qr_dialog")
        }
    }
}
