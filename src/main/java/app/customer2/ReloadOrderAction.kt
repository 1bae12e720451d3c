/*
 * Navigates to the loyalty history of the customer the view model currently holds.
 */
package app.customer2

class ReloadOrderAction(private val fragment: CustomerDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.customers.loyaltyHistory(viewModel.customer.value))
    }
}
