package app.discount.filter

import com.garmevia.dralarix.data.model.Customer.CustomerType

class DiscountFilterUpdate(
    private val viewModel: FilterViewModel,
    private val types: List<CustomerType>,
    private val provinces: List<CustomerType>,
) {
    operator fun invoke() {
        // Copies the current selection and replaces only types and provinces before publishing it
        // as the repository filter state.
        viewModel.repository.filterState.value = viewModel.selectionState.value.copy(
            types = types,
            provinces = provinces,
        )
    }
}
