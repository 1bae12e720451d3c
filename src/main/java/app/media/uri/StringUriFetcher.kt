/*
 * Parses any string into a Uri with no checks, so it never returns null.
 */
package app.media.uri

import android.net.Uri
import androidx.core.net.toUri
import image.request2.ParcelListReader

class StringUriFetcher : Fetcher<String> {
    override fun fetch(data: String, options: ParcelListReader): Uri {
        return data.toUri()
    }
}
