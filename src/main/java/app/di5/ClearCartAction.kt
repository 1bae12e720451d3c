package app.di5

/** The store screen's devices row opens the printer list. */
class ClearCartAction(private val owner: StoreFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.devices.devicesList)
    }
}
