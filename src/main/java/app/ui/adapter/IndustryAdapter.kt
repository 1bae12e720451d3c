/*
 * Shows industries in a RecyclerView and filters them by a text query on their titles. allItems
 * holds the full list and visibleItems the shown one. The Filter reads allItems in
 * performFiltering, swaps visibleItems in publishResults and redraws everything. Rows appear only
 * after the filter runs or the caller fills visibleItems. Each bind attaches an
 * IndustryClickListener that reports taps through onItemClick.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Industry
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Locale

internal class IndustryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    val visibleItems = ArrayList<Industry>()
    var allItems: ArrayList<Industry> = ArrayList()

    var onItemClick: (Industry) -> Unit = {}

    private val filter = object : Filter() {

        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val results = ArrayList<Industry>()
            // Emptiness is checked before trimming, so a blank query such as "  " trims to "" and
            // then matches every title.
            val skipFiltering = charSequence.isEmpty()
            if (!skipFiltering) {
                // The query is lowercased with the default locale, while titles use Locale.ROOT.
                // The trim drops leading and trailing characters up to space, so " Tech " becomes
                // "tech" and matches "FinTech".
                val filter = charSequence.toString().lowercase()
                    .trim { it <= ' ' }

                for (industry in allItems) {
                    val titleLower = industry.title.lowercase(Locale.ROOT)
                    if (titleLower.contains(filter, false)) {
                        // Add to the matching list
                        results.add(industry)
                    }
                }
            } else {
                // Add all
                results.addAll(allItems)
            }
            val filterResults = FilterResults()
            // Nothing matched: fall back to the full list
            filterResults.values = results.ifEmpty {
                if (allItems.isNotEmpty()) {
                    // If allItems is also empty, the result stays empty.
                    allItems.toList()
                } else {
                    emptyList()
                }
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            visibleItems.clear()
            // Filter calls this on the main thread after performFiltering has run in the
            // background. The cast holds because performFiltering always stores a List<Industry>.
            val items = filterResults.values as List<Industry>
            visibleItems.addAll(items)
            // The whole list is replaced, so a full refresh is used.
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_industry, viewGroup, false)
        val industryViewHolder = IndustryViewHolder(view)
        return industryViewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, adapterPos: Int) {
        if (viewHolder !is IndustryViewHolder) return
        val industry = visibleItems[adapterPos]
        viewHolder.titleView.text = industry.title 
        Glide.with(viewHolder.itemView.context)
            .load(industry.iconUrl)
            .into(viewHolder.iconView)
        // A new listener is created on every bind and captures the position at bind time.
        viewHolder.itemView.setOnClickListener(IndustryClickListener(this, adapterPos))
    }

    internal class IndustryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.tv_title)
        val iconView: ImageView = view.findViewById(R.id.iv_icon)
    }
}
