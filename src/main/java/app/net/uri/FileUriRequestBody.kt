/*
 * Sends a file URI as an OkHttp request body backed by a File resolved lazily on first use, so
 * length, extension-based type and copied bytes all come from that one File.
 */
package app.net.uri

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class FileUriRequestBody(uri: Uri) : RequestBody() {

    private val fileLazy = lazy { uri.toFile() }

    /**
     * File.length returns 0 for a missing file.
     */
    override fun contentLength(): Long {
        return fileLazy.value.length()
    }

    override fun contentType(): MediaType? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileLazy.value.path)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType?.toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        fileLazy.value.source().use { source ->
            sink.writeAll(source)
        }
    }
}
