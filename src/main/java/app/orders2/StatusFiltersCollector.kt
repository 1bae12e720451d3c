/*
 * Rebuilds the chip group from each emitted filter list, stores its statuses on the fragment, then
 * calls updateQuickFilters.
 */
package app.orders2

import app.order.model.FulfillmentFilterItem
import com.garmevia.dralarix.R
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.Flow

class StatusFiltersCollector(
    private val flow: Flow<List<FulfillmentFilterItem>>,
    private val fragment: OrderListFragment,
) {
    suspend fun collect() {
        flow.collect { items ->
            fragment.orders = items.map { it.status }
            // Emptied first so each emission replaces the chips rather than appending to them.
            fragment.binding.fulfillmentGroup.removeAllViews()
            items.forEach { item ->
                val chip =
                    fragment.layoutInflater.inflate(
                        R.layout.chip_quick_filter,
                        fragment.binding.fulfillmentGroup,
                        false,
                    ) as Chip
                // Count shown only when positive: Open with 3 gives "Open (3)", with 0 just
                // "Open".
                chip.text =
                    item.status.label +
                    if (item.count > 0) {
                        " (${item.count})"
                    } else {
                        ""
                    }
                // Derived from the status value's hashCode, so equal values get equal ids across
                // rebuilds.
                chip.id = item.status.value.hashCode()
                fragment.binding.fulfillmentGroup.addView(chip)
            }
            fragment.updateQuickFilters(fragment.viewModel.sortState.value)
        }
    }
}
