package app.customer.ui

import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.google.android.material.chip.ChipGroup

/**
 * Applies the checked chip's customer type to the view model's filters; a type
 * with an empty id clears the type filter.
 */
class CategoryChipListener(private val fragment: CustomerListFragment) : ChipGroup.OnCheckedStateChangeListener {
override fun onCheckedChanged(
    chipGroup: ChipGroup,
    list: List<Int>) {
    // Only the first checked id is used; with nothing checked no type matches and the filters stay
    // unchanged.
    val currentCategoryId = list.firstOrNull() as Int?
    val type: CustomerType? = fragment.customers.firstOrNull { it.value.hashCode() == currentCategoryId }
    type?.let {
        val viewModel = fragment.viewModel
        viewModel.repository.filterState.value = viewModel.filters.value.copy(
            if (it.value=="") emptyList() else listOf(it)
        )
    }
}
}
