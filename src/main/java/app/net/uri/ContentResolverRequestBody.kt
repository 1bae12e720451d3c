/*
 * Streams a content or file URI as an OkHttp request body by reading it through the
 * ContentResolver. Length comes from an asset file descriptor, and the type comes from the
 * resolver for content URIs or from the file extension for file URIs. writeTo copies the opened
 * stream into the sink. UriDisplayName separately derives a file name for the same two schemes.
 */
package app.net.uri

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class ContentResolverRequestBody(val uri: Uri, val context: Context) : RequestBody() {

    override fun contentLength(): Long {
        // Each call opens and closes a fresh descriptor; a null descriptor fails with
        // NullPointerException, and AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when the size
        // is not known.
        val fileDescriptor: AssetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")!!
        return fileDescriptor.use { it.length }
    }

    override fun contentType(): MediaType? {
        val mimeType = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(uri)
            ContentResolver.SCHEME_FILE -> {
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.US)
                    )
            }
            else -> null
        }
        return mimeType?.toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        // A new stream is opened on every call, and closing the okio source also closes that
        // stream once the copy finishes.
        val inputStream: InputStream = context.contentResolver.openInputStream(uri)!!
        inputStream.source().use { source ->
            sink.writeAll(source)
        }
    }

    object UriDisplayName {

        fun getDisplayName(uri: Uri, context: Context): String? {
            return when(uri.scheme) {
                ContentResolver.SCHEME_FILE -> {
                    // A file URI with no path gives null; otherwise only the last path segment is
                    // returned.
                    val path = uri.path
                    if (path.isNullOrEmpty()) null else File(path).name
                }
                ContentResolver.SCHEME_CONTENT -> {
                    val contentResolver: ContentResolver = context.contentResolver
                    runCatching {
                        // Anything thrown by the query or cursor reads becomes null through
                        // runCatching, and a null or empty cursor also yields null.
                        val name = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
                        }
                        name
                    }.getOrDefault((null))
                }
                else -> null
            }
        }
    }
}
