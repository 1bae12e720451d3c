package app.media.uri

import android.content.ContentResolver
import android.net.Uri
import image.request2.ParcelListReader
import java.io.File

class FileUriFetcher : Fetcher<Uri> {

    override fun fetch(data: Uri, options: ParcelListReader): File? {
        if (!isApplicable(data)) return null

        return when {
            // This is reached only for URIs with no scheme, so the whole string is the path, e.g.
            // /sdcard/a.png.
            data.scheme != ContentResolver.SCHEME_FILE -> File(data.toString())
            else -> data.path?.let(::File)
        }
    }

    // Accepts absolute file paths with no scheme or the "file" scheme, except android_asset URIs.
    private fun isApplicable(data: Uri): Boolean {
        return when {
            data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset" -> false
            // A path that is only "/" has no segments and is rejected.
            data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE -> data.path.orEmpty().startsWith('/') && data.pathSegments.firstOrNull() != null
            else -> false
        }
    }
}
