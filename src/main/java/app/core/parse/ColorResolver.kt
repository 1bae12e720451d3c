/*
 * Gathers small platform helpers: color lookup, notification channel setup, and FileProvider URIs
 * for sharing or viewing files. getFileUri and openPdf both turn a file into a content URI under
 * the same provider authority and grant read access on it. shareFile builds on getFileUri, and
 * openFile just forwards to openPdf.
 */
package app.core.parse

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

object ColorResolver {

    fun resolveColor(id: Int, ctx: Context): Int = ContextCompat.getColor(ctx, id)

    fun NotificationManagerCompat.createNotificationChannel(
        id: String,
        name: String,
        sound: Uri?
    ) {
        // Notification channels exist only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            // Without a sound the channel keeps the platform's default notification sound.
            if (sound != null) {
                sound.let {
                    val att = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    channel.setSound(it, att)
                }
            }
            // Resolves to the NotificationManagerCompat member that takes a channel, not to this
            // extension; for an id that already exists the platform keeps that channel's sound.
            createNotificationChannel(channel)
        }
    }

    fun getFileUri(context: Context, file: File): Uri {
        val uri: Uri = FileProvider.getUriForFile(
            context,
            "com.example.storefront.file_provider", file
        )
        context.grantUriPermission(
            context.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    /** Offers [file] to other apps through the share sheet, with read access to its URI. */
    fun shareFile(context: Context, file: File) {
        val uri = getFileUri(context, file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(context.contentResolver.getType(uri) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun openPdf(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(
            context,
            "com.example.storefront.file_provider", file
        )
        context.grantUriPermission(
            context.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** The waybill's opener (WaybillFileCollector) names this [openPdf]. */
    fun openFile(context: Context, file: File) = openPdf(context, file)
}

/** The file opener that the waybill code names: the PDF opener above. */
typealias FileOpener = ColorResolver
