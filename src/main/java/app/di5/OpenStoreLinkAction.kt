package app.di5

import kotlin.jvm.internal.Lambda

class OpenStoreLinkAction(val owner: StoreFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The view model is read at call time, so the current store link opens.
        val viewModel = owner.viewModel
        viewModel.productRepository.launchRequest(viewModel.userRepository.links.storeLink)
    }
}
