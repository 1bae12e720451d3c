/*
 * Callback that navigates to the settings destination from the user repository.
 */
package app.shop

class OpenSettingsAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.settings)
    }
}
