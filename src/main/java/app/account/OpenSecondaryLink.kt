/*
 * Click action that takes a nested settings destination from the screen registry and navigates
 * through productRepository.
 */
package app.account

class OpenSecondaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // Opens the account info screen.
            productRepository.navigateTo(screens.settings.account.accountInfo)
        }
    }
}
