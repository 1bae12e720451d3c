/*
 * Opens the add-product screen with the title from the result bundle; a missing title becomes an
 * empty string.
 */
package app.shop

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class ProductTitleResultListener(private val fragment: HomeFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        val productTitle = result.getString("product_title") ?: ""
        viewModel.shouldLoadOnboardingProducts = true
        // Registered before navigating, so the "create_product" result already has a listener.
        viewModel.productRepository.setResultListener("create_product", ResultForwarder(viewModel))
        viewModel.productRepository.navigateTo(viewModel.userRepository.products.addProduct(null, productTitle))
    }
}
