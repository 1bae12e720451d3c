package app.customer2

class ReloadOrderAction(private val fragment: CustomerDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Uses the customer value held at click time, not a fresh fetch.
        viewModel.navigator.navigate(viewModel.screens.customerScreens.edit(viewModel.customer.value))
    }
}
