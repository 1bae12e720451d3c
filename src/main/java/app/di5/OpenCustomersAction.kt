package app.di5

/** The store screen's customers row opens the customer list. */
class OpenCustomersAction(private val viewModel: SessionStore) : () -> Unit {
    override fun invoke() {
        viewModel.productRepository.navigateTo(viewModel.userRepository.customers.customerList)
    }
}
