/*
 * Callback object that makes its fragment's view model run loadOnboardingProducts.
 */
package app.shop

class ProductActionRunner(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadOnboardingProducts()
    }
}
