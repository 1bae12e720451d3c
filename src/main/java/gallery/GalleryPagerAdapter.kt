/*
 * Backs the gallery pager with one page per image, and each page loads its image with Glide into a
 * zoomable PhotoView. A page shows a spinner while loading. If the load fails, it shows a retry
 * button that binds the same holder and image again to restart the load.
 */
package gallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.product.ImageFile
import com.garmevia.dralarix.R
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import imagerequest.ImageRequestListener

class GalleryPagerAdapter(
    private val images: List<ImageFile>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = images.size

    /**
     * The cast holds because onCreateViewHolder only ever makes ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind(images[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_image, parent, false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val photoView = view.findViewById<PhotoView>(R.id.photo_view)
        private val progressBar = view.findViewById<ProgressBar>(R.id.progressbar)
        private val retryButton = view.findViewById<Button>(R.id.retry_btn)

        /**
         * Holders are recycled, so each bind first resets the spinner and retry button left over
         * from an earlier image.
         */
        fun bind(image: ImageFile) {
            // Visibility
            progressBar.visibility = View.VISIBLE
            retryButton.visibility = View.GONE

            // A local uri, when present, takes precedence over the remote url.
            val model = image.uri ?: image.url

            Glide.with(itemView)
                .load(model)
                .listener(object : ImageRequestListener<Drawable>() {
                    override fun onSuccess(resource: Any?) {
                        progressBar.visibility = View.GONE
                    }

                    override fun onFailure() {
                        progressBar.visibility = View.GONE
                        retryButton.visibility = View.VISIBLE
                        // Retry binds this holder again with the image that failed.
                        retryButton.setOnClickListener(ImageClickListener(this@ImageViewHolder, image))
                    }
                }).into(photoView)
        }
    }
}
