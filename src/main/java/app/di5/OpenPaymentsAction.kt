package app.di5

/** The store screen's payment methods row opens the payment methods. */
class OpenPaymentsAction(private val viewModel: SessionStore) : () -> Unit {
    override fun invoke() {
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.paymentMethods)
    }
}
