package app.di5

import kotlin.jvm.internal.Lambda

class OpenPolicyLinkAction(val owner: StoreFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The store screen's discounts row opens the discount list.
        val viewModel = owner.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.discounts.discountList)
    }
}
