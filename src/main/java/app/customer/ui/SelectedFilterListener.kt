/*
 * Turns a dialog result Bundle into a new sort in the repository's filterState, keeping the other
 * fields of the current filters.
 */
package app.customer.ui

import android.os.Bundle
import com.garmevia.dralarix.data.model.OrderAvailableFilter.FilterOption

class SelectedFilterListener(
    private val fragment: CustomerListFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // A missing value, or one that is not a FilterOption, ends the call without any change.
        val option = bundle.get("selected") as? FilterOption ?: return

        fragment.viewModel.run {
            repository.filterState.value = filters.value.copy(
                sort = option.value
            )
        }
    }
}
