/*
 * Inserts a day header before each run of reviews that share a local calendar day, then passes the
 * page downstream. A header reads today or yesterday relative to the device date at the time the
 * page is transformed. Otherwise it shows the formatted date.
 */
package app.listitems

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import app.core.parse.DateFormatter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Review
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class SeparatorCollector(
    private val downstream: FlowCollector<PagingData<ListItem<Review>>>,
    private val viewModel: OrdersViewModel
) : FlowCollector<PagingData<ListItem.ItemEntry<Review>>> {

    override suspend fun emit(value: PagingData<ListItem.ItemEntry<Review>>) {
        val withSeparators = value.insertSeparators<ListItem.ItemEntry<Review>, ListItem<Review>>(
            TerminalSeparatorType.FULLY_COMPLETE
        ) { before, after ->
            // Local calendar day, used to detect where a new day starts
            val beforeDay = before?.item?.createdDate?.let { LocalDate(it) }
            val afterDay = after?.item?.createdDate?.let { LocalDate(it) }

            // No header is added after the last item or between same-day items. A null createdDate
            // on after also gives no header, while a null on before still leads to one.
            if (afterDay == null || beforeDay == afterDay) {
                null
            } else {
                // The header above the very first item has no divider.
                val showDivider = before != null
                // after cannot be null here because afterDay is not null.
                val createdDate = after!!.item.createdDate
                val localNow = LocalDate()
                val localDate = LocalDate(createdDate)
                val headerText = when {
                    localNow == localDate -> viewModel.authRepository.getString(R.string.today)
                    localNow.minusDays(1) == localDate -> viewModel.authRepository.getString(R.string.yesterday)
                    else -> DateFormatter.formatDate(createdDate)
                }
                ListItem.SectionEntry(showDivider, headerText)
            }
        }
        downstream.emit(withSeparators)
    }
}
