package app.discount.filter

import com.garmevia.dralarix.data.model.Customer.CustomerType

class DiscountFilterUpdate(
    private val viewModel: FilterViewModel,
    private val types: List<CustomerType>,
    private val provinces: List<CustomerType>,
) {
    operator fun invoke() {
        // Copies the repository's current filter and replaces only types and provinces, so the
        // search and sort set since the dialog opened are kept.
        viewModel.repository.filterState.value = viewModel.repository.filterState.value.copy(
            types = types,
            provinces = provinces,
        )
    }
}
