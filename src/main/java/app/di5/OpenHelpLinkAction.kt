package app.di5

import kotlin.jvm.internal.Lambda

class OpenHelpLinkAction(val owner: StoreFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The view model is read at call time, so the current help URL opens.
        val viewModel = owner.viewModel
        viewModel.productRepository.launchRequest(viewModel.userRepository.store.help.url)
    }
}
