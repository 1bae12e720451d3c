/*
 * Starts product creation from a fragment result. It reads the title and registers a
 * ResultCallback for "create_product" with the same kind. It then navigates to whatever
 * products.addProduct returns for the category and title.
 */
package app.product.select

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.BaseViewModelFragment
import app.payments.PaymentMethodsFragment
import app.payments.PaymentsViewModel

// Handles the created product title for the product list (kind 0) or the payment methods screen (any other kind).
class ResultRelay(
    private val owner: BaseViewModelFragment,
    private val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        when (kind) {
            0 -> {
                // Kind 0 needs owner to be a ProductSelectListFragment; any other owner makes this
                // cast throw.
                val it = owner as ProductSelectListFragment
                val vm: ProductsViewModel = it.viewModel
                // A missing "product_title" becomes an empty title.
                val title =
                    bundle.getString(
                        "product_title",
                    ) ?: ""

                // The listener is set before navigating, so the later "create_product" result
                // reaches ResultCallback, which sends "update_products" and clears this list's
                // data.
                vm.productRepository.setResultListener("create_product", ResultCallback(vm, 0))
                vm.productRepository.navigateTo(
                    vm.userRepository.products.addProduct(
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

                vm.productRepository.setResultListener("create_product", ResultCallback(vm, 1))
                // The payments path creates the product with no category.
                vm.productRepository.navigateTo(
                    vm.userRepository.products.addProduct(
                        null,
                        title,
                    ),
                )
            }
        }
    }
}
