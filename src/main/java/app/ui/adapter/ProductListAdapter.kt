/*
 * A paged RecyclerView adapter for the product list, with an optional header banner, product rows
 * and skeleton rows for positions whose item is still null. getItemViewType returns a layout
 * resource id, and onCreateViewHolder uses that same id to pick the layout to inflate, so the two
 * must stay in step. User actions go back to the host through the callback fields. Product rows
 * are diffed by id, so an edited product updates its row in place instead of being removed and
 * re-added.
 */
package app.ui.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnClick
import app.layout.BlurHashDecoder
import app.product.ProductListEntry
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.data.model.getShareText
import com.garmevia.dralarix.databinding.ItemProductBinding
import com.garmevia.dralarix.databinding.ItemProductListHeaderBinding
import com.bumptech.glide.Glide

class ProductListAdapter : PagingDataAdapter<ProductListEntry, RecyclerView.ViewHolder>(ItemDiffCallback()) {
  var onProductClick: ((ProductListEntry.Item) -> Unit)? = null
  var onHeaderDismiss: (() -> Unit)? = null
  var onHeaderAction: (() -> Unit)? = null
  /**
   * Has a no-op default, unlike the nullable callbacks above, so it can be invoked without a null
   * check.
   */
  var onCheckedChange: (Boolean, ProductListEntry.Item) -> Unit = { _, _ -> }

  override fun getItemViewType(position: Int): Int {
    // A null item (a page not yet loaded) falls to else and gets the skeleton layout.
    return when (getItem(position)) {
      is ProductListEntry.Header -> R.layout.item_product_list_header
      is ProductListEntry.Item -> R.layout.item_product
      else -> R.layout.item_product_skeleton
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Placeholder positions have no data, so the skeleton view is left as inflated.
    val item = getItem(position) ?: return
    if (item is ProductListEntry.Header) {
      val header = item as ProductListEntry.Header
      val renvoZa = (holder as HeaderViewHolder).binding.renvoZaView
      // Closing or acting on the message hides the view only. The next bind restores visibility
      // from showRenvoZaMessage.
      renvoZa.visibility = if (header.showRenvoZaMessage) {View.VISIBLE} else {View.GONE}
      renvoZa.text =  header.renvoZaDescriptionText
      // Each bind attaches new listeners, replacing the ones from the item this recycled holder
      // showed before.
      renvoZa.setButtonClick {
        onHeaderAction?.invoke()
        renvoZa.visibility = View.GONE
      }
      renvoZa.setOnCloseClick {
        onHeaderDismiss?.invoke()
        renvoZa.visibility = View.GONE
      }
    } else if (item is ProductListEntry.Item) {
      val product = item as ProductListEntry.Item
      val binding = (holder as ProductViewHolder).binding
      binding.name.text = product.name
      binding.price.text = product.price
      val oldPrice = binding.oldPrice
      // The old-price text is set even when hidden, so the row is ready if a later bind shows it.
      oldPrice.visibility = if(product.hasSalePrice) View.VISIBLE else View.GONE
      oldPrice.text = product.oldPrice
      // The when has no else branch, so a new ProductStatus value will not compile until it is
      // mapped here.
      val text:Int = when(product.status){
        ProductStatus.ACTIVE->R.string.in_stock
        ProductStatus.OUT_OF_STOCK->R.string.out_of_stock
        ProductStatus.HIDDEN->R.string.hidden
      }
      binding.statusText.setText(text)
      // Only ACTIVE gets the secondary colour; out-of-stock and hidden both show red.
      if(product.status == ProductStatus.ACTIVE){
        binding.statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary))
      } else {
        binding.statusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
      }
      binding.tvItems.setText(product.itemsCount)
      // The listener is removed before isChecked is set, so restoring the switch on a recycled
      // holder does not call onCheckedChange for a change the user never made.
      binding.statusSwitch.setOnCheckedChangeListener(null)
      binding.statusSwitch.isChecked = product.status==ProductStatus.ACTIVE
      // Set after isChecked so only user toggles reach the callback, with the product this bind
      // captured.
      binding.statusSwitch.setOnCheckedChangeListener { _, isChecked ->
        onCheckedChange.invoke(isChecked,product)
      }

      // Blurhash preview of the first image while the real one loads
      val image = Glide.with(holder.itemView)
          .load(product.imageUrl)
          .let {
            // The placeholder comes from the first image's blurhash when it has one, and from the
            // static product drawable otherwise.
            val image = product.product.images.firstOrNull()
            if(image?.blurhash != null){
              val bitmap : Bitmap? = BlurHashDecoder.decode(image.blurhash!!)
              it.placeholder(BitmapDrawable(holder.itemView.context.resources,bitmap))
            } else {
              it.placeholder(R.drawable.product_placeholder)
            }
          }
      image.into(binding.image)
      // Shares the product's share text as a text/plain ACTION_SEND through a chooser that has no
      // title.
      binding.share.setOnClick {
        val binding = (holder as ProductViewHolder).binding
        val  sendIntent = Intent().apply {
          action = Intent.ACTION_SEND
          putExtra(Intent.EXTRA_TEXT, product.product.getShareText())
          type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        if (shareIntent != null) {
          binding.root.context.startActivity(shareIntent)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // viewType is a layout id, so it can be inflated as is; only the skeleton branch uses this
    // view.
    val view = inflater.inflate(viewType, parent, false)
    return when (viewType) {
      // The click listener is set once per holder at creation, and the holder and adapter are
      // passed to ItemClickListener.
      R.layout.item_product -> ProductViewHolder(ItemProductBinding.bind(inflater.inflate(R.layout.item_product, parent,false))).apply {
        itemView.setOnClickListener(ItemClickListener(this,this@ProductListAdapter))
      }
      R.layout.item_product_list_header -> HeaderViewHolder(ItemProductListHeaderBinding.bind(inflater.inflate(R.layout.item_product_list_header, parent,false)))
      else -> SkeletonViewHolder(view)
    }
  }

  class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)
  inner class ProductViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root)
  inner class HeaderViewHolder(val binding: ItemProductListHeaderBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * A product matches by id even when its fields change, so DiffUtil treats it as the same row
   * with new contents. Headers and skeletons match only by equality.
   */
  class ItemDiffCallback : DiffUtil.ItemCallback<ProductListEntry>() {
    override fun areItemsTheSame(oldItem: ProductListEntry, newItem: ProductListEntry): Boolean {
      return if (oldItem is ProductListEntry.Item && newItem is ProductListEntry.Item) {
        oldItem.id == newItem.id
      } else {
        oldItem == newItem
      }
    }

    override fun areContentsTheSame(oldItem: ProductListEntry, newItem: ProductListEntry): Boolean {
      // Depends on ProductListEntry equality, so fields left out of equals will not cause a
      // rebind.
      return oldItem == newItem
    }
  }
}
