/*
 * Writes the given statuses into the repository's list state, copying the old state so its other
 * fields stay.
 */
package app.address.viewmodel

import com.garmevia.dralarix.data.model.Customer.CustomerType

class FilterApplyTask(
    private val viewModel: AddressViewModel,
    private val selected: List<CustomerType>
) {

    fun run() {
        viewModel.repository.listState.value =
            viewModel.repository.listState.value.copy(statuses = selected)
    }
}
