/*
 * Displays paged loyalty entries in a RecyclerView. The paging adapter diffs pages with
 * DiffCallback. onCreateViewHolder inflates a row and attaches its click listener once per holder.
 * onBindViewHolder fills in the title, date line, note and points for the item at a position.
 */
package app.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.DateFormatter
import androidx.paging.PagingDataAdapter as CategoryAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.LoyaltyItem
import com.garmevia.dralarix.databinding.ItemLoyaltyBinding

class LoyaltyAdapter : CategoryAdapter<LoyaltyItem, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLoyaltyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The listener is set once, when the holder is created, and is not set again on each
        // rebind.
        holder.itemView.setOnClickListener(ItemClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ViewHolder
        // getItem returns null for placeholders that have not loaded yet. Such rows are not
        // rebound, so a recycled holder keeps whatever it showed before.
        val item = getItem(position) as LoyaltyItem? ?: return
        h.binding.run {
            title.text = item.title()
            val context = root.context
            val date = context.getString(
                R.string.date_at_time,
                DateFormatter.formatDate(item.createdDate),
                DateFormatter.formatTime(item.createdDate)
            )
            subtitle.text = date
            note.text = item.note
            // GONE rather than INVISIBLE, so a missing or blank note takes up no space.
            note.visibility = if (item.note.isNullOrBlank()) View.GONE else View.VISIBLE

            // Every drawable slot is passed explicitly, and 0 clears it, so a recycled row loses a
            // clock icon left over from an earlier pending item.
            amount.run {
                text = item.pointsText()
                // Pending entries get a clock icon at the end
                setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.status == "PENDING") R.drawable.ic_clock_gray else 0, 0)
            }
        }
    }

    class ViewHolder(val binding: ItemLoyaltyBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<LoyaltyItem>() {
        /**
         * Entries with the same id count as the same entry. Full equality then decides whether the
         * row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: LoyaltyItem, newItem: LoyaltyItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LoyaltyItem, newItem: LoyaltyItem): Boolean = oldItem == newItem
    }
}
