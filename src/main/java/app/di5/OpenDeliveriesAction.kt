package app.di5

/** The store screen's delivery row opens the delivery list. */
class OpenDeliveriesAction(private val viewModel: SessionStore) : () -> Unit {
    override fun invoke() {
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.delivery.deliveryList)
    }
}
