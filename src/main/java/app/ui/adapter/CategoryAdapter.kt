/*
 * Pages a category list into a RecyclerView where Loading entries render as a search field and
 * Item entries render as clickable category rows with an image. The DiffUtil callback matches two
 * Items by id and any other pair by equality, and compares contents by equality. The search text
 * is kept in searchText on the adapter, so rebinding a recycled search row restores what was
 * typed, and each change is passed on through onSearchChange.
 */
package app.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.BlurHashDecoder
import app.product.SelectableProductEntry
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.SearchView
import com.garmevia.dralarix.databinding.ItemCategoryBinding
import com.bumptech.glide.Glide

class CategoryAdapter: androidx.paging.PagingDataAdapter<SelectableProductEntry, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SelectableProductEntry>(){
        override fun areItemsTheSame(
            oldItem: SelectableProductEntry,
            newItem: SelectableProductEntry
        ): Boolean {
            if(oldItem is SelectableProductEntry.Item && newItem is SelectableProductEntry.Item){
                return oldItem.id == newItem.id
            }
            return oldItem == newItem
        }
        override fun areContentsTheSame(
            oldItem: SelectableProductEntry,
            newItem: SelectableProductEntry
        ): Boolean {
            return oldItem == newItem
        }
    }
) {

    var onCategoryClick: ((SelectableProductEntry.Item) -> Unit)? = null
    // Defaults to a no-op so onBindViewHolder can call it without a null check.
    var onSearchChange: ((String) -> Unit) = {}
    private var searchText: String = ""

    inner class SearchViewHolder(view: View): RecyclerView.ViewHolder(view)
    class CategoryViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        /**
         * viewType is a layout id from getItemViewType; any value other than item_category gets a
         * plain holder around the view inflated from that layout.
         */
        return if (viewType == R.layout.item_category) {
            val b = ItemCategoryBinding.bind(layoutInflater.inflate(R.layout.item_category, parent, false))
            CategoryViewHolder(b).apply {
                this.itemView.setOnClickListener(View.OnClickListener {
                    runCatching {
                        // getItem on a PagingDataAdapter also counts as an access that can trigger
                        // loading; runCatching covers NO_POSITION (-1) once the holder is no
                        // longer bound.
                        val item = getItem(bindingAdapterPosition)
                        when (item) {
                            is SelectableProductEntry.Item -> onCategoryClick?.invoke(item)
                            else -> {}
                        }
                    }
                })
            }
        } else {
            SearchViewHolder(view)
        }
    }

    // A null placeholder falls to the else branch and gets the category layout; onBindViewHolder
    // then returns early and leaves it unbound.
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)){
            is SelectableProductEntry.Loading -> R.layout.item_search
            else -> R.layout.item_category
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (item) {
            is SelectableProductEntry.Loading -> {
                val viewHolder = holder as SearchViewHolder
                val view = viewHolder.itemView as SearchView
                view.setText(searchText)
                // Stores each change before forwarding it, so a later bind of this row shows the
                // latest text instead of an empty field.
                view.setOnTextChange {
                    searchText = it
                    onSearchChange.invoke(it)
                }
            }

            is SelectableProductEntry.Item -> {
                val viewHolder = holder as CategoryViewHolder

                viewHolder.binding.apply {
                    nameText.text = item.title
                    infoText.text = item.info

                    // The request is built first so either placeholder branch can be applied to
                    // it; the when yields the builder returned by placeholder, which is then
                    // loaded into image.
                    val req = Glide.with(viewHolder.itemView).load(item.image)
                    // Decoded blurhash bitmap when the category has one, else the product placeholder drawable
                    when {
                        item.category.blurhash != null -> {
                            val bmp = BlurHashDecoder.decode(item.category.blurhash)
                            req.placeholder(BitmapDrawable(viewHolder.itemView.context.resources, bmp))
                        }
                        else -> {
                            req.placeholder(R.drawable.product_placeholder)
                        }
                    }.into(image)
                }
            }

            else -> {}
        }
    }
}
