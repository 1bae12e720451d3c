/*
 * Click action that takes a settings destination from the screen registry and navigates through
 * productRepository.
 */
package app.account

class OpenTertiaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // Opens the team management screen.
            productRepository.navigateTo(screens.settings.teamManagement)
        }
    }
}
