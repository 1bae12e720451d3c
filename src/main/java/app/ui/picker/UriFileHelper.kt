package app.ui.picker

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** Turns picked image Uris into files the compressor can read and write. */
object UriFileHelper {

    /**
     * The file behind [uri]: a file Uri is used as it is; any other Uri's content is copied into
     * the cache, under a name made by [fileName]. Null when the content cannot be opened.
     */
    fun fileFromUri(uri: Uri, context: Context): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        val target = createFile(context.cacheDir, fileName(uri, extension)) ?: return null
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }

    /**
     * A file name from the Uri's hash, with the extension of its last path segment (or
     * [extension] when given), e.g. "IMG_12345.jpg".
     */
    fun fileName(uri: Uri, extension: String? = null): String {
        val ext = extension ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "jpg"
        return "IMG_${uri.toString().hashCode().toUInt()}.$ext"
    }

    /** A new empty file named [name] in [dir] (created if missing), or null when it cannot be made. */
    fun createFile(dir: File, name: String): File? = runCatching {
        dir.mkdirs()
        File(dir, name).apply {
            delete()
            createNewFile()
        }
    }.getOrNull()
}
