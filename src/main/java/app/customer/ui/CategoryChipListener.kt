package app.customer.ui

import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.google.android.material.chip.ChipGroup

/**
 * Applies the checked chip's customer type to the view model's filters; a type
 * with an empty id clears the type filter.
 */
class CategoryChipListener(private val fragment: CustomerListFragment) : ChipGroup.d_2 {
override fun a(
    chipGroup: ChipGroup,
    list: ArrayList<*>) {
    // Only the first checked id is used; with nothing checked no type matches and the filters stay
    // unchanged.
    val currentCategoryId = list.firstOrNull() as Int?
    val type: CustomerType? = fragment.types.firstOrNull { it.id.hashCode() == currentCategoryId }
    type?.let {
        val viewModel = fragment.viewModel
        viewModel.filterStore.state.value = viewModel.filters.value.copy(
            if (it.id=="") emptyList() else listOf(it)
        )
    }
}
}
