package app.orders2

import androidx.core.view.isVisible
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow

class FiltersCountCollector(
    private val flow: Flow<Int>,
    private val fragment: OrderListFragment,
) {
    suspend fun collect() {
        flow.collect { count ->
            // The scroller with the single filters only shows when more than one filter is active
            fragment.binding.hsvSeveralFilters.isVisible = count > 1
            // The combined chip is checked for every count, including zero, and its label shows
            // the count.
            fragment.binding.fulfillmentCombined.isChecked = true
            fragment.binding.fulfillmentCombined.text =
                fragment.getString(R.string.filters_count, count)
        }
    }
}
