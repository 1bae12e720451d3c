/*
 * A paged adapter for picking products. Each loaded product shows its name, price, status, image
 * and a check icon drawn from the entry's own selected flag. A click flips that flag on the entry
 * object, reports the entry through onProductClick and rebinds the row. Selection state therefore
 * lives in the paged data, not in the holder, and survives recycling. Positions that are not
 * product items get skeleton rows.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.BlurHashDecoder
import app.product.ProductListEntry
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.ItemProductSelectBinding
import com.bumptech.glide.Glide

class ProductSelectAdapter : PagingDataAdapter<ProductListEntry, RecyclerView.ViewHolder>(SelectDiffCallback()) {
  var onProductClick: ((ProductListEntry.Item) -> Unit)? = null
  override fun getItemViewType(position: Int): Int {
    // Headers and null placeholders both get the skeleton layout here. item_product is only a
    // view-type key; the row actually inflates item_product_select.
    return when (getItem(position)) {
      is ProductListEntry.Item -> R.layout.item_product
      else -> R.layout.item_product_skeleton
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Skeleton rows have nothing to bind.
    val item = getItem(position) ?: return
    if (item is ProductListEntry.Item) {
      val product = item as ProductListEntry.Item
      val binding = (holder as SelectViewHolder).binding
      binding.name.text = product.name
      binding.price.text = product.price
      val oldPrice = binding.oldPrice
      oldPrice.visibility = if(product.hasSalePrice) View.VISIBLE else View.GONE
      oldPrice.text = product.oldPrice
      // The when has no else branch, so every ProductStatus value must have a string here.
      val text:Int = when(product.status){
        ProductStatus.ACTIVE->R.string.in_stock
        ProductStatus.OUT_OF_STOCK->R.string.out_of_stock
        ProductStatus.HIDDEN->R.string.hidden
      }
      binding.statusText.setText(text)
      // Only ACTIVE gets the secondary colour; every other status shows red.
      if(product.status == ProductStatus.ACTIVE){
        binding.statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary))
      } else {
        binding.statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
      }
      // Blurhash preview of the first image while the real one loads
      val image = Glide.with(holder.itemView)
          .load(product.imageUrl)
          .let {
            // The placeholder comes from the first image's blurhash when present, and from the
            // static drawable otherwise.
            val image = product.product.images.firstOrNull()
            if(image?.blurhash != null){
              val bitmap : Bitmap? = BlurHashDecoder.decode(image.blurhash!!)
              it.placeholder(BitmapDrawable(holder.itemView.context.resources,bitmap))
            } else {
              it.placeholder(R.drawable.product_placeholder)
            }
          }
      image.into(binding.image)
      // Set on every bind, so a recycled holder never keeps the previous product's check state.
      val res = if (product.selected) R.drawable.ic_circle_check else R.drawable.ic_circle_blank
      binding.check.setImageResource(res)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      // The listener is attached once per holder and reads the position at click time, not at bind
      // time.
      R.layout.item_product ->  SelectViewHolder(ItemProductSelectBinding.bind(inflater.inflate(R.layout.item_product_select, parent,false))).apply {
        itemView.setOnClickListener {
          // Any exception from the lookup, toggle or callback is swallowed, so a failed click does
          // nothing and the row is not refreshed.
          runCatching {
            getItem(bindingAdapterPosition)?.let {
              if (it is ProductListEntry.Item) {
                // Toggled before the callback, so onProductClick already sees the new value.
                it.selected = !it.selected
                onProductClick?.invoke(it)
                // Rebinds only this row so the check icon matches the flipped flag.
                notifyItemChanged(bindingAdapterPosition)
              }
            }
          }
        }
      }
      else -> SkeletonViewHolder(inflater.inflate(viewType, parent, false))
    }
  }

  class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)
  inner class SelectViewHolder(val binding: ItemProductSelectBinding) : RecyclerView.ViewHolder(binding.root)
  /**
   * Same matching as the product list: product items by id, every other entry by equality.
   */
  class SelectDiffCallback : DiffUtil.ItemCallback<ProductListEntry>() {
    override fun areItemsTheSame(oldItem: ProductListEntry, newItem: ProductListEntry): Boolean {
      return if (oldItem is ProductListEntry.Item && newItem is ProductListEntry.Item) {
        oldItem.id == newItem.id
      } else {
        oldItem == newItem
      }
    }

    override fun areContentsTheSame(oldItem: ProductListEntry, newItem: ProductListEntry): Boolean {
      return oldItem == newItem
    }
  }
}
