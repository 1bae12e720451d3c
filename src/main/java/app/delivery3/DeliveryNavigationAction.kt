package app.delivery3

class DeliveryNavigationAction(private val deliveryListFragment: DeliveryListFragment) : () -> Unit {
    override fun invoke() {
        with(deliveryListFragment.viewModel) {
            // Uses the session deliveryId, whereas load_data passes the session fulfillment.
            productRepository.loadCategory(userRepository.getUserInfo().session.deliveryId)
        }
    }
}
