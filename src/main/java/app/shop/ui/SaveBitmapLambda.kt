/*
 * Saves a bitmap to a share URI with the fragment's context, then opens sharing; a null result
 * skips sharing.
 */
package app.shop.ui

import android.graphics.Bitmap
import app.core.parse.BitmapSaver

class SaveBitmapLambda(private val owner: ShareStoriesFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val context = owner.requireContext()
        val result = BitmapSaver.saveBitmapToShareUri(context, bitmap)
        result?.let { BitmapSaver.shareImage(owner, it) }
    }
}
