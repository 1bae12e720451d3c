package app.di5

class OpenOnlineStoreAction(private val storeViewModel: SessionStore) : () -> Unit {

    override fun invoke() {
        // The receiver is the bound view model; the online store settings open.
        val viewModel = storeViewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.onlineStore)
    }
}
