/*
 * Restarts a failed gallery page load by binding the same image to its holder again.
 */
package gallery

import android.view.View
import app.product.ImageFile

class ImageClickListener(
    private val holder: GalleryPagerAdapter.ImageViewHolder,
    private val image: ImageFile,
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.bind(image)
    }
}
