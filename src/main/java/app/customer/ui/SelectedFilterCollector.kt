package app.customer.ui

import android.view.View
import com.garmevia.dralarix.data.model.Customer.CustomerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Syncs quick-filter chip selection with the active customer type.
 * Used by [CustomerListFragment].
 */
internal class SelectedFilterCollector(
    private val flow: Flow<CustomerType?>,
    private val fragment: CustomerListFragment
) {
    /** Show quick filters only when a type is selected and check the matching chip. */
    suspend fun collect() {
        flow.collectLatest { customer ->
            fragment.binding.quickFiltersScroll.visibility = if (customer == null) View.GONE else View.VISIBLE
            // Detach the listener so checking the chip programmatically does not trigger it
            fragment.binding.typeGroup.setOnCheckedStateChangeListener(null)
            // Matches chips by the same hash as QuickFilterListCollector; with a null type the
            // previous check is left as is.
            customer?.let { fragment.binding.typeGroup.check(it.value.hashCode()) }
            // A new listener is attached on every emission.
            fragment.binding.typeGroup.setOnCheckedStateChangeListener(CategoryChipListener(fragment))
        }
    }
}
