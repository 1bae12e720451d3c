package app.customer.ui

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Builds quick-filter chips when the available customer type list loads.
 * Used by [CustomerListFragment].
 */
internal class QuickFilterListCollector(
    private val flow: Flow<List<CustomerType>>,
    private val fragment: CustomerListFragment
) {
    /** Collect quick-filter types and rebuild the chips in the type group. */
    suspend fun collect() {
        flow.collectLatest { types ->
            fragment.customers = types
            // Old chips are cleared first so repeated emissions do not duplicate them.
            fragment.binding.typeGroup.removeAllViews()
            for (type in types) {
                val chip = fragment.layoutInflater.inflate(
                    R.layout.chip_quick_filter, fragment.binding.typeGroup, false
                ) as Chip
                chip.text = type.label
                // The chip id is the type id's hash; SelectedFilterCollector checks by the same
                // hash, so both must stay in step, and equal hashes would collide.
                chip.id = type.value.hashCode()
                fragment.binding.typeGroup.addView(chip)
            }
        }
    }
}
