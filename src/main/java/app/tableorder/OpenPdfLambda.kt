/*
 * Opens the PDF file carried by an Event in an external viewer, using the uri from
 * ColorResolver.getFileUri; null content does nothing.
 */
package app.tableorder

import android.content.Intent
import app.core.parse.ColorResolver
import app.di4.Event
import java.io.File

class OpenPdfLambda(val fragment: TableOrderingFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val file = (it as Event<File>).content
        if (file != null) {
            val context = fragment.requireContext()
            val uri = ColorResolver.getFileUri(context, file)
            // Data and type are set together so the intent targets apps that handle
            // application/pdf.
            val intent = Intent("android.intent.action.VIEW")
                .setDataAndType(uri, "application/pdf")
                .addFlags(3)
            fragment.startActivity(intent)
        }
    }
}
