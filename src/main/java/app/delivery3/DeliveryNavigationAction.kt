package app.delivery3

class DeliveryNavigationAction(private val deliveryListFragment: DeliveryListFragment) : () -> Unit {
    override fun invoke() {
        with(deliveryListFragment.viewModel) {
            // Opens the form for a new custom delivery.
            deliveryNavigationAction()
        }
    }
}
