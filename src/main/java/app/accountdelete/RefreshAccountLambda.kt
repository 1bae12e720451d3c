/*
 * Calls logout2 with false, then makes the user repository's start screen the new root screen.
 */
package app.accountdelete

class RefreshAccountLambda(private val viewModel: AccountDeleteViewModel) {
    suspend operator fun invoke() {
        viewModel.shopRepository.logout2(false)
        viewModel.productRepository.newRootScreen(viewModel.userRepository.startScreen())
    }
}
