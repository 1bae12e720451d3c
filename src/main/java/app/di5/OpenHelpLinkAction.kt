package app.di5

import kotlin.jvm.internal.Lambda

class OpenHelpLinkAction(val owner: StoreFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The store screen's extensions row opens the extension list.
        val viewModel = owner.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.extensions.extensionsList)
    }
}
