package app.customer.ui

import app.customer.model.CustomerItem

/**
 * Given a CustomerItem, builds its detail destination via userRepository.customers.customerDetail
 * and passes it to productRepository.navigateTo.
 */
class SortOrderChangeHandler(private val fragment: CustomerListFragment) : (CustomerItem) -> Unit {
    override fun invoke(order: CustomerItem) {
        fragment.viewModel.productRepository.navigateTo(
            fragment.viewModel.userRepository.customers.customerDetail(order)
        )
    }
}
