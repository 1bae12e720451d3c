package ui.shopcreated

class ReloadAction(private val fragment: ShopCreatedFragment) : () -> Unit {
    /**
     * Posts the same request as ResultHandler, as a plain () -> Unit callback.
     */
    override fun invoke() {
        with(fragment.viewModel) {
            productRepository.post(userRepository.createRequest(null))
        }
    }
}
