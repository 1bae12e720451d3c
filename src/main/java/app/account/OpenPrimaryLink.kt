/*
 * Click action that takes a destination from the view model's screen registry and navigates
 * through productRepository.
 */
package app.account

class OpenPrimaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // Opens the settings screen.
            productRepository.navigateTo(screens.settings.settings)
        }
    }
}
