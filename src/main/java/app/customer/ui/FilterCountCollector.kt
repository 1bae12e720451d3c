package app.customer.ui

import android.view.View
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Updates the filters chip label and several-filters bar from the active filter count.
 * Used by [CustomerListFragment].
 */
internal class FilterCountCollector(
    private val flow: Flow<Int>,
    private val fragment: CustomerListFragment
) {
    /** Collect active filter count changes and update filter chrome. */
    suspend fun collect() {
        // The several-filters bar shows only for two or more filters; with a count of 0 or 1 it is
        // gone.
        flow.collectLatest { count ->
            fragment.binding.severalFiltersScroll.visibility = if (count > 1) View.VISIBLE else View.GONE
            // Checked for every count, including zero.
            fragment.binding.filtersChip.isChecked = true
            val binding = fragment.binding
            binding.filtersChip.text = fragment.getString(R.string.filters_count, count)
        }
    }
}
