package app.media.uri

import android.content.ContentResolver
import android.net.Uri
import image.request2.ParcelListReader

internal class AppResourceUriFetcher : Fetcher<Uri> {

    override fun fetch(data: Uri, options: ParcelListReader): Uri? {
        val uri = data
        if (!isApplicable(data)) return null

        val authority = uri.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // isApplicable allowed exactly two path segments, so the first is the resource type and
        // the second is its name.
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val resId = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when nothing matches, so this throws rather than build a URI
        // with ID 0.
        check(resId != 0) { "Invalid android.resource URI: $uri" }

        // Rewrite the resource URI to include the resource ID.
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }

    private fun isApplicable(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
    }
}
