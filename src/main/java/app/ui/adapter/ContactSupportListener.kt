package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.businesshours.model.HoursUiItem

/**
 * Diff callback of [BusinessHourAdapter]: hour rows are the same row when their ids match, the
 * footer is one row; contents compare by equality.
 */
object ContactSupportListener : DiffUtil.ItemCallback<HoursUiItem>() {
    override fun areItemsTheSame(oldItem: HoursUiItem, newItem: HoursUiItem): Boolean = when {
        oldItem is HoursUiItem.BusinessHourUI && newItem is HoursUiItem.BusinessHourUI -> oldItem.id == newItem.id
        else -> oldItem is HoursUiItem.FollowHoursFooter && newItem is HoursUiItem.FollowHoursFooter
    }

    override fun areContentsTheSame(oldItem: HoursUiItem, newItem: HoursUiItem): Boolean = oldItem == newItem
}
