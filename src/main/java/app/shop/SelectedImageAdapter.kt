/*
 * Shows a list of nullable products as images: a null entry becomes a picker slot whose image
 * click calls the onImageClick callback, and each product shows its first image loaded with Glide.
 * getItemViewType picks the holder kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only product holders, so the picker slot needs no binding. Until callers
 * assign onImageClick, clicks do nothing.
 */
package app.shop

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.layout.BlurHashDecoder
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater

open class SelectedImageAdapter : ListAdapter<Product?, RecyclerView.ViewHolder>(ImageDiffCallback()) {
    /**
     * ImageClickListener reads this at click time, so assigning a new callback later also affects
     * holders already created.
     */
    var onImageClick: () -> Unit = NoOpAction

    // A null item stands for the slot that lets the user pick an image
    final override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) 0 else 1
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectedImageHolder) {
            // Non-null because SelectedImageHolder is created only for view type 1, which
            // getItemViewType returns only for non-null items.
            val product = getItem(position)!!
            // A product with no images gives a null image, so image?.image then passes null to
            // load.
            val image = product.images.firstOrNull()
            val imageView = holder.image
            // Both branches request a 300×300 load, a 300 ms cross-fade and a centre crop; they
            // differ only in the placeholder: a bitmap decoded from the image's blurhash when it
            // has one, else the fixed product_placeholder drawable.
            val requestOptions = if (image?.blurhash != null) {
                val bitmap = BlurHashDecoder.decode(image.blurhash)
                Glide.with(imageView)
                    .load(image?.image)
                    .override(300, 300)
                    .placeholder(BitmapDrawable(holder.itemView.context.resources, bitmap))
                    .transition(
                        DrawableTransitionOptions.withCrossFade(300)
                    )
                    .centerCrop()
            } else {
                Glide.with(imageView)
                    .load(image?.image)
                    .override(300, 300)
                    .placeholder(R.drawable.product_placeholder)
                    .transition(
                        DrawableTransitionOptions.withCrossFade(300)
                    )
                    .centerCrop()
            }
            requestOptions.into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_select_image, parent, false)
            OnboardingImageHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_image, parent, false)
            SelectedImageHolder(view)
        }
    }

    inner class OnboardingImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Clicks on the slot's image go through ImageClickListener to whatever onImageClick
            // holds at that moment.
            view.findViewById<View>(R.id.image).setOnClickListener(ImageClickListener(this@SelectedImageAdapter))
        }
    }

    inner class SelectedImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)

        init {
            // The ?. call lets a layout without delete_btn pass; when the button exists it is
            // hidden, so shown products offer no delete action.
            view.findViewById<View>(R.id.delete_btn)?.visibility = View.GONE
        }
    }

    /**
     * DiffUtil treats two products as the same row when their ids match, and it rebinds that row
     * only when equals reports a change.
     */
    class ImageDiffCallback : DiffUtil.ItemCallback<Product?>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Default onImageClick that ignores the click.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() { }
    }
}
