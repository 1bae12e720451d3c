/*
 * Paging adapter that shows reviews mixed with section headers and picks each row layout from the
 * item's type ordinal. Review rows show the product image, customer name, text, formatted time,
 * star rating and a status label and color. Tapping a review row opens that review's detail
 * screen. Section rows show a title and an optional divider.
 */
package app.listitems

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.diffCallback
import extensions.setOnClick
import app.core.parse.DateFormatter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Review
import com.garmevia.dralarix.databinding.ItemOrderSectionBinding
import com.garmevia.dralarix.databinding.ItemReviewsListItemBinding
import com.bumptech.glide.Glide

class ReviewListAdapter : PagingDataAdapter<ListItem<Review>, RecyclerView.ViewHolder>(
    diffCallback { (oldItem, newItem): Pair<ListItem<Review>, ListItem<Review>> ->
        // Review entries are the same item when their ids match
        if (oldItem is ListItem.ItemEntry && newItem is ListItem.ItemEntry) oldItem.item.id == newItem.item.id
        else oldItem == newItem
    }
) {
    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, gets type 0, the first ViewType ordinal.
        return getItem(position)?.type?.ordinal ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val thisNotification = getItem(position)) {
            is ListItem.ItemEntry -> {
                // The holder type checks skip binding when the holder and the item kind disagree,
                // instead of casting.
                if (holder is ReviewViewHolder) {
                    with(holder.binding) {
                        // The action is rebuilt on every bind so that it refers to the item now at
                        // this position.
                        root.setOnClick(ObserveSearchStateAction(thisNotification))
                        val review = thisNotification.item
                        Glide.with(image).load(review.productImage)
                            .placeholder(R.drawable.product_placeholder)
                            .into(image)
                        name.text = review.customerName
                        description.text = review.text
                        time.text = DateFormatter.formatTime(review.createdDate)
                        rating.rating = review.rate.toFloat()
                        // The status supplies the resource ids for its label and color, and both
                        // are resolved here against the row's context.
                        val statusText = root.context.getString(review.status.getLabel())
                        status.setText(statusText)
                        status.setColor(root.context.getColor(review.status.getColor()))
                    }
                }
            }

            is ListItem.SectionEntry -> {
                if (holder is SectionViewHolder) {
                    with(holder.binding) {
                        section.text = thisNotification.title
                        divider.visibility = if (thisNotification.showDivider) View.VISIBLE else View.GONE
                    }
                }
            }

            // Null items are left unbound.
            null -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType must be a valid ViewType ordinal, or the array lookup throws. The else branch
        // covers every type other than Item.
        return when (ViewType.values()[viewType]) {
            ViewType.Item -> {
                val binding = ItemReviewsListItemBinding.inflate(inflater, parent, false)
                ReviewViewHolder(binding)
            }

            else -> {
                // Unlike the review layout, the section layout is inflated with the two-argument
                // overload.
                val binding = ItemOrderSectionBinding.inflate(inflater, parent)
                SectionViewHolder(binding)
            }
        }
    }

    // The holders only carry their bindings, and all binding work happens in onBindViewHolder.
    class SectionViewHolder(
        val binding: ItemOrderSectionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class ReviewViewHolder(
        val binding: ItemReviewsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
