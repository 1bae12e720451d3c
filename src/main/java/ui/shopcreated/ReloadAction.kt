package ui.shopcreated

class ReloadAction(private val fragment: ShopCreatedFragment) : () -> Unit {
    /**
     * Opens the same screen as ResultHandler, as a plain () -> Unit callback.
     */
    override fun invoke() {
        with(fragment.viewModel) {
            productRepository.newRootScreen(userRepository.auth.shopColors)
        }
    }
}
