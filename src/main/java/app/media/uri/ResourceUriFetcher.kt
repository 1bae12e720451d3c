package app.media.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import image.request2.ParcelListReader

internal class ResourceUriFetcher : Fetcher<Int> {

    override fun fetch(data: Int, options: ParcelListReader): Uri? {
        val resId = data
        val context = options.context
        val exists = try {
            // An unknown ID throws NotFoundException, which is counted as not existing.
            context.resources.getResourceEntryName(resId) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
        if (!exists) {
            return null
        }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
    }
}
