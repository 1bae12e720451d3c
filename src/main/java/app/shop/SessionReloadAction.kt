/*
 * Refreshes products for the user that is current when invoked, not when constructed.
 */
package app.shop

class SessionReloadAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.productRepository.refresh(fragment.viewModel.userRepository.currentUser())
    }
}
