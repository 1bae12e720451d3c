/*
 * Shows business hours as day rows plus a follow-hours switch footer in one ListAdapter, diffed by
 * ContactSupportListener. getItemViewType maps each item to a layout id, onCreateViewHolder picks
 * the holder from that id and wires row clicks, and onBindViewHolder fills the text or the switch
 * state. Events leave only through the onHourClick and onFooterToggle callbacks, and are dropped
 * while those are null.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.businesshours.DebouncedClickListener
import app.businesshours.model.HoursUiItem
import app.layout.formatTimeForLocale
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ItemBusinessHourBinding
import com.garmevia.dralarix.databinding.ItemBusinessHourFooterBinding

class BusinessHourAdapter: ListAdapter<HoursUiItem, RecyclerView.ViewHolder>(ContactSupportListener) {

    var onHourClick: ((HoursUiItem.BusinessHourUI) -> Unit)? = null
    var onFooterToggle: ((HoursUiItem.FollowHoursFooter) -> Unit)? = null

    inner class BusinessHourViewHolder(val binding: ItemBusinessHourBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val binding: ItemBusinessHourFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Layout resource ids double as view types, so onCreateViewHolder compares against the layout
     * directly; any item that is not a BusinessHourUI is treated as the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HoursUiItem.BusinessHourUI -> R.layout.item_business_hour
            else -> R.layout.item_business_hour_footer
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.item_business_hour) {
            val binding = ItemBusinessHourBinding.inflate(inflater, parent, false)
            BusinessHourViewHolder(binding).apply {
                itemView.setOnClickListener(DebouncedClickListener {
                    runCatching {
                        // runCatching swallows the failure when bindingAdapterPosition is
                        // NO_POSITION (-1), as during a pending layout or after removal; the item
                        // is looked up at click time.
                        val item = getItem(bindingAdapterPosition)
                        when (item) {
                            is HoursUiItem.BusinessHourUI -> onHourClick?.invoke(item)
                            else -> {}
                        }
                    }
                })
            }
        } else {
            val view = inflater.inflate(R.layout.item_business_hour_footer, parent, false)
            val binding = ItemBusinessHourFooterBinding.bind(view)
            FooterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = getItem(position) ?: return
        when(dataItem){
            is HoursUiItem.BusinessHourUI -> {
                val viewHolder = holder as BusinessHourViewHolder
                viewHolder.binding.apply {
                    dayText.text = dataItem.weekdayDisplay

                    // Closed wins over all-day, and a null flag counts as false. Otherwise each
                    // missing time becomes an empty string, so an open time with no close time
                    // shows as the formatted open time followed by " - ".
                    hoursText.text = when {
                        dataItem.isClosed == true ->
                            viewHolder.itemView.context.resources.getString(R.string.closed)

                        dataItem.isAllDay == true ->
                            viewHolder.itemView.context.resources.getString(R.string.all_day)

                        else ->{
                            "${dataItem.openTime?.let { formatTimeForLocale(it) } ?: ""} - ${dataItem.closeTime?.let { formatTimeForLocale(it) } ?: ""}"
                        }
                    }
                }
            }
            is HoursUiItem.FollowHoursFooter -> {
                val viewHolder = holder as FooterViewHolder
                viewHolder.binding.apply {
                    followHoursSwitch.isChecked = dataItem.isFollowing

                    // Sends a new footer built from the switch state instead of changing dataItem;
                    // the list only changes if the owner submits a new one.
                    followHoursSwitch.setOnCheckedChangeListener { _, isChecked ->
                        onFooterToggle?.invoke(HoursUiItem.FollowHoursFooter(isChecked))
                    }
                }
            }
        }
    }

}
