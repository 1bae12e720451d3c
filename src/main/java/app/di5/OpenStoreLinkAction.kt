package app.di5

import kotlin.jvm.internal.Lambda

class OpenStoreLinkAction(val owner: StoreFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The store screen's business details row opens the business details.
        val viewModel = owner.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.businessDetails)
    }
}
