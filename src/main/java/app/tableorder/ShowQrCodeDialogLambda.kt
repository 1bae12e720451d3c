/*
 * Opens ShareQrCodeDialog for an Event carrying a name and a QR code file, passing the file
 * extension as its type and the uri from ColorResolver.getFileUri; null content does nothing.
 */
package app.tableorder

import app.core.parse.ColorResolver
import app.di4.Event
import app.qrcode.ShareQrCodeDialog
import java.io.File

class ShowQrCodeDialogLambda(val fragment: TableOrderingFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val pair = (it as Event<Pair<String, File>>).content
        if (pair != null) {
            val name = pair.first
            val file = pair.second
            val context = fragment.requireContext()
            val uri = ColorResolver.getFileUri(context, file)
            val fileType = file.extension
            ShareQrCodeDialog
                .newInstance(fileType, name, uri)
                .show(fragment.childFragmentManager, "table_qr_code_dialog")
        }
    }
}
