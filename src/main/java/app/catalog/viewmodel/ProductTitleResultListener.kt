/*
 * Handles the add-product sheet's result: it reads the posted title, registers a reload listener,
 * then navigates to whatever addProduct returns.
 */
package app.catalog.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class ProductTitleResultListener(
    private val owner: ProductListFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        with(owner.viewModel) {
            val productTitle = bundle.getString("product_title") ?: ""
            // Registered before navigating, so it is already in place when the destination answers
            // on update_products.
            productRepository.setResultListener("update_products", ProductViewModelReloadListener(this))
            with(productRepository) {
                navigateTo(userRepository.products.addProduct(null, productTitle))
            }
        }
    }
}
