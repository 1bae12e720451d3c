/*
 * Pages selectable categories into rows showing a name, info, image and a check icon that reflects
 * each entry's selected flag. A click reports the entry through onSelectClick, flips its selected
 * flag in place and asks for that row to be redrawn, and the rebind picks the icon from the new
 * flag. Selection state therefore lives on the entry objects, not in the adapter.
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
import com.garmevia.dralarix.databinding.ItemCategorySelectBinding
import com.bumptech.glide.Glide

class CategorySelectAdapter: androidx.paging.PagingDataAdapter<SelectableProductEntry, RecyclerView.ViewHolder>(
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

    var onSelectClick: ((SelectableProductEntry.Item) -> Unit)? = null
    class SelectViewHolder(val binding: ItemCategorySelectBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Only one holder type exists, so viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCategorySelectBinding.bind(layoutInflater.inflate(R.layout.item_category_select, parent, false))
        return SelectViewHolder(binding).apply {
            this.itemView.setOnClickListener(View.OnClickListener {
                runCatching {
                    val item = getItem(bindingAdapterPosition) as? SelectableProductEntry.Item
                    item?.also {
                        // The callback runs before the flip, so it sees the prior value: an
                        // unselected entry arrives with selected false and is marked selected
                        // afterwards.
                        onSelectClick?.invoke(it)
                        // Toggle the selection mark and redraw this row
                        it.selected = !it.selected
                        // Needed because the entry is mutated in place, which no submitted list or
                        // diff would report.
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectViewHolder
        // Null placeholders return before the cast; every loaded entry is expected to be an Item.
        val item = (getItem(position) ?: return) as SelectableProductEntry.Item

        viewHolder.binding.apply {
            nameText.text = item.title
            infoText.text = item.info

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

            // Each bind resets the icon from the flag, so a recycled holder never keeps the
            // previous row's mark.
            checkIcon.setImageResource(
                if(item.selected) R.drawable.ic_circle_check else R.drawable.ic_circle_blank
            )

        }
    }
}
