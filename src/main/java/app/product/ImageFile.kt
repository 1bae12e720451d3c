/*
 * Holds one image's local uri or remote url, its size, blurhash data with its dimensions, and
 * whether it is still uploading; every field is optional.
 */
package app.product

import android.net.Uri

data class ImageFile(
    val uri: Uri? = null,
    val url: String? = null,
    val size: Long? = null,
    val blurhash: String? = null,
    val blurhashHeight: Int? = null,
    val blurhashWidth: Int? = null,
    val uploading: Boolean = false
) {
    override fun toString(): String =
        "ImageFile(uri=$uri, url=$url$size, blurhash=$blurhash, blurhashHeight=$blurhashHeight, " +
            "blurhashWidth=$blurhashWidth, uploading=$uploading"
}
