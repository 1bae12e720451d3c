package app.di5

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenOnlineStoreAction(storeViewModel: StoreViewModel) : FunctionReferenceImpl(
    0, storeViewModel, StoreViewModel::class.java, "openOnlineStore", "openOnlineStore()V", 0
), () -> Unit {

    override fun invoke() {
        // The receiver is the bound StoreViewModel. Its store URL is read at each call, not at
        // binding.
        val viewModel = receiver as StoreViewModel
        viewModel.productRepository.launchRequest(viewModel.userRepository.store.url)
    }
}
