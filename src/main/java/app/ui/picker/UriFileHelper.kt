package app.ui.picker

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Files for the image picker's compression: the file a picked Uri stands for, and the names and
 * files of the compressed copies.
 */
object UriFileHelper {

    /**
     * A file Uri gives its own file; a content Uri is copied into the cache directory first.
     * Null when the Uri can't be opened.
     */
    fun fileFromUri(uri: Uri, context: Context): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return null
        val type = context.contentResolver.getType(uri)
        val file = File(context.cacheDir, "picked_" + System.nanoTime() + if (type == "image/png") ".png" else ".jpg")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /** A new name for a copy of the Uri's file, keeping its extension. */
    fun fileName(uri: Uri): String {
        val name = uri.lastPathSegment.orEmpty()
        val extension = name.substringAfterLast('.', "jpg")
        return Integer.toHexString(uri.toString().hashCode()) + "_" + System.nanoTime() + "." + extension
    }

    /** The file of that name in [dir], which is created when missing; null when it can't be. */
    fun createFile(dir: File, name: String): File? {
        if (!dir.exists() && !dir.mkdirs()) return null
        return File(dir, name)
    }
}
