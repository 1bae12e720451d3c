package app.cache.key2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import image.request2.ParcelListReader

class ResourceUriKeyer : CacheKeyGenerator<Uri> {

    /**
     * Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode changes never
     * split the cache. Non-resource URIs key on the string alone.
     */
    override fun getKey(data: Uri, options: ParcelListReader) = when (data.scheme) {
        // Append the UI night mode to resource URI keys so that we use separate cache entries
        // for light and dark mode.
        ContentResolver.SCHEME_ANDROID_RESOURCE -> {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        }
        else -> data.toString()
    }
}
