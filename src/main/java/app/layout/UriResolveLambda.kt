package app.layout

import android.net.Uri

/**
 * Resolves a picked image Uri to the Uri of its compressed copy, or null.
 */
class UriResolveLambda(val compressor: ImageCompressor, val uri: Uri) {

    suspend operator fun invoke(): Uri? {
        return compressor.compressUri(uri)?.let { Uri.fromFile(it) }
    }
}
