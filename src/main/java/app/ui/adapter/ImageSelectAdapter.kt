/*
 * Lists picked images alongside an add tile and exposes callbacks for adding, opening and
 * deleting. An item whose uri equals Uri.EMPTY becomes the add tile (view type 0), and every other
 * item is a selected image (type 1). getItemViewType picks the type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills only selected-image holders. The
 * callback properties are read when a click fires, so they can be assigned after holders exist.
 */
package app.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import app.base.setOnDebouncedClickListener as setOnSafeClickListener
import app.layout.BlurHashDecoder
import app.product.ImageFile
import com.garmevia.dralarix.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImageSelectAdapter :
    ListAdapter<ImageFile, RecyclerView.ViewHolder>(DiffUtilCallBack) {

    /**
     * These default to no-ops, and each holder calls whatever is assigned at click time.
     */
    var onAddClick: () -> Unit = {}
    var onItemClick: (ImageFile) -> Unit = {}
    var onDeleteClick: (ImageFile) -> Unit = {}

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.uri == Uri.EMPTY) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_select_image else R.layout.item_selected_image
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (viewType == 0) {
            AddImageViewHolder(view)
        } else {
            SelectedImageViewHolder(view)
        }
    }

    /**
     * Add holders need no binding because their click wiring is set once in their init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectedImageViewHolder) {
            val item = getItem(position)
            Glide.with(holder.imageView)
                .load(item.uri ?: item.url ?: "")
                .override(300, 300)
                .apply {
                    // When a blurhash is present, it is decoded on the calling thread during every
                    // bind and shown until the real image loads.
                    val blurhash = item.blurhash
                    if (blurhash != null) {
                        val bitmap = BlurHashDecoder.decode(blurhash)
                        placeholder(BitmapDrawable(holder.itemView.context.resources, bitmap))
                    }
                }
                .transform(CenterCrop(), RoundedCorners(300))
                .into(holder.imageView)
            
            // This is set on every bind because holders are recycled, so a holder reused from an
            // uploading item would otherwise keep its spinner.
            holder.progressBar.visibility = if (item.uploading) View.VISIBLE else View.GONE
        }
    }

    inner class AddImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.image).setOnClickListener {
                onAddClick()
            }
        }
    }

    inner class SelectedImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
        val progressBar: ProgressBar = view.findViewById(R.id.progressbar)

        init {
            val deleteButton: View = view.findViewById(R.id.delete_btn)
            deleteButton.setOnSafeClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound, so
                // getItem can throw, and runCatching drops such a click.
                runCatching { getItem(bindingAdapterPosition)?.let(onDeleteClick) }
            }
            imageView.setOnSafeClickListener {
                runCatching { getItem(bindingAdapterPosition)?.let(onItemClick) }
            }
        }
    }
}
