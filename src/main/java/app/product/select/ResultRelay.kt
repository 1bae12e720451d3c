package app.product.select

import android.os.Bundle
import androidx.fragment.app.q0_2
import app.base.BaseViewModelFragment
import app.payments.PaymentMethodsFragment
import app.payments.PaymentsViewModel

// Handles the created product title for the product list (kind 0) or the payment methods screen (any other kind).
class ResultRelay(
    private val owner: BaseViewModelFragment,
    private val kind: Int,
) : q0_2 {
    override fun a(
        bundle: Bundle,
        requestKey: String,
    ) {
        when (kind) {
            0 -> {
                // Kind 0 requires the owner to be a ProductSelectListFragment; any other owner
                // makes this cast throw ClassCastException.
                val it = owner as ProductSelectListFragment
                val vm: ProductsViewModel = it.viewModel
                // A missing "product_title" entry falls back to an empty title.
                val title =
                    bundle.getString(
                        "product_title",
                    ) ?: ""

                // Registers the "create_product" result handler before the create screen is
                // opened.
                vm.router.c("create_product", ResultCallback(vm, 0))
                vm.router.e(
                    vm.userRepository.productScreens().createProduct(
                        vm.category,
                        title,
                    ),
                )
            }

            else -> {
                val it = owner as PaymentMethodsFragment
                val vm: PaymentsViewModel = it.viewModel
                val title =
                    bundle.getString(
                        "product_title",
                    ) ?: ""

                vm.router.c("create_product", ResultCallback(vm, 1))
                // The payments flow creates a product with no category.
                vm.router.e(
                    vm.userRepository.productScreens().createProduct(
                        null,
                        title,
                    ),
                )
            }
        }
    }
}
