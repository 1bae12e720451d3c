package app.di5

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenOnlineStoreAction(storeViewModel: SessionStore) : FunctionReferenceImpl(
    0, storeViewModel, SessionStore::class.java, "openOnlineStore", "openOnlineStore()V", 0
), () -> Unit {

    override fun invoke() {
        // The receiver is the bound view model; the online store settings open.
        val viewModel = receiver as SessionStore
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.onlineStore)
    }
}
